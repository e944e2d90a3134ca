package com.zalnera.geocash.ui.home.view

import android.view.View

/**
 * Sends a click on the wallet row to the fragment's drop-down handler, reached through the
 * observer.
 */
class SwapCoverWalletClickListener(private val observer: SwapCoverWalletObserver) : View.OnClickListener {

	override fun onClick(view: View) {
		observer.fragment.clickDropDownWallet()

	}
}
