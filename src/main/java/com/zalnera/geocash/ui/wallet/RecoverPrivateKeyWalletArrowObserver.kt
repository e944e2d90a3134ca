/*
 * Keeps the selected wallet header in step with a Boolean. When true, the header opens the wallet
 * drop-down through the activity and the arrow icon is shown. When false, the click listener is
 * cleared and the arrow is hidden. Views are looked up by id in the binding root on every change.
 */
package com.zalnera.geocash.ui.wallet

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

class RecoverPrivateKeyWalletArrowObserver(private val activity: RecoverPrivateKeyActivity) : Observer<Boolean> {
    override fun onChanged(isArrowVisible: Boolean) {
        // The click listener is attached on true and removed on a later false.
        if (isArrowVisible) {
            // Setting a listener replaces any earlier one, so repeated true values never stack
            // clicks.
            activity.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener {
                activity.clickDropDownWallet()
            }
        } else {
            activity.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener(null)
        }

        // A when on a Boolean needs both branches to be exhaustive. The icon always follows the
        // same flag as the click state.
        when (isArrowVisible) {
            true -> {
                activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).show()
            }
            false -> {
                activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).hide()
            }
        }

    }
}
