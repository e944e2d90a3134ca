/*
 * Toggles the swap screen's selected-wallet row from a Boolean: true makes taps on the row call
 * the activity's clickDropDownWallet and shows the arrow icon, while false hides the arrow.
 */
package com.zalnera.geocash.ui.wallet.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

internal class SwapArrowObserver(private val activity: SwapActivity) : Observer<Boolean> {
  override fun onChanged(visible: Boolean) {
    // The click listener is attached only when visible; a false value hides the arrow and removes
    // it.
    visible.takeIf { it }?.run {
      with(activity) {
        binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet)
          .setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
              clickDropDownWallet()
            }
          })
      }
    } ?: activity.binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet).setOnClickListener(null)
    if (visible) activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).show()
    else activity.binding.root.findViewById<ImageView>(R.id.iv_arrow_icon).hide()
  }
}
