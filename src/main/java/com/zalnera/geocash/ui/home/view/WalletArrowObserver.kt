package com.zalnera.geocash.ui.home.view

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

class WalletArrowObserver(private val activity: ReceiveGeoActivity) : Observer<Boolean> {
    /**
     * True shows the arrow and makes the selected-wallet row open the wallet dropdown. False hides
     * the arrow and removes the row's click listener.
     */
    override fun onChanged(visible: Boolean) {
        if (visible) {
            activity.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener {
                activity.clickDropDownWallet()
            }
        } else {
            activity.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener(null)
        }

        if (visible) activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).show() else activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).hide()
    }
}
