/*
 * Keeps the selected-wallet header in step with a Boolean flag. When the flag is true, tapping the
 * header opens the wallet drop-down and the arrow icon is shown; when it is false, the click
 * listener is removed and the arrow is hidden.
 */
package com.zalnera.geocash.ui.home.view

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

class WalletDropDownObserver(private val activity: SendGeoActivity) : Observer<Boolean> {

    override fun onChanged(visible: Boolean) {
        // The drop-down becomes clickable only on true; false removes the listener.
        if (visible) {
            activity.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet)
                .setOnClickListener { activity.clickDropDownWallet() }
        } else {
            activity.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener(null)
        }
        // takeIf yields null for false, which sends control to the elvis branch that hides the
        // arrow.
        visible.takeIf { it }?.let {
            activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).show()
        } ?: activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).hide()
    }
}
