package com.zalnera.geocash.ui.home.view

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

/**
 * Observer for StatsFragment that enables the wallet drop-down
 *
 */
internal class StatsSelectedWalletObserver(val fragment: StatsFragment) : Observer<Boolean> {

    override fun onChanged(showDropDown: Boolean) {
        if (showDropDown) {
            // The listener is set only when the value is true and is removed on a later false.
            fragment.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener {
                fragment.clickDropDownWallet()
            }
        } else {
            fragment.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener(null)
        }

        // Show the arrow icon only when the drop-down is available
        with(fragment.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon)) {
            if (showDropDown) show() else hide()
        }
    }
}
