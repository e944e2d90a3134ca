/*
 * Sends a click on the wallet row to the drop-down handler of the activity held by the observer.
 */
package com.zalnera.geocash.ui.home.view

import android.view.View

class StatsWalletClickListener(private val observer: StatsWalletObserver) : View.OnClickListener {

	override fun onClick(view: View) {
		observer.activity.clickDropDownWallet()

	}
}
