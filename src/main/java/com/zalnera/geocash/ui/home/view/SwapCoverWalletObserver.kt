/*
 * Switches the selected-wallet row of SwapCoverFragment between a tappable drop-down and a static
 * row, following each Boolean it observes.
 */
package com.zalnera.geocash.ui.home.view

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

class SwapCoverWalletObserver(val fragment: SwapCoverFragment) : Observer<Boolean>{
	override fun onChanged(showWalledMenu: Boolean) {
		// The listener is attached on true; a later false hides the arrow and detaches the
		// listener.
		if (showWalledMenu) {
			// A new listener is created and the view is looked up again on every true value.
			fragment.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener(SwapCoverWalletClickListener(this))
		} else {
			val selectedWallet = fragment.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet)
			selectedWallet.setOnClickListener(null)
			// Android's setOnClickListener marks a view clickable even when given null, so
			// clickability is reset explicitly.
			selectedWallet.isClickable = false
		}
		// The arrow's visibility is set in both branches so it tracks the latest value.
		if (showWalledMenu) {
			fragment.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).show()
		} else {
			fragment.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).hide()
		}
	}

}
