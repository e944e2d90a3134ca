package com.zalnera.geocash.ui.home.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.zalnera.geocash.util.HOME_ROUNDED_TOP_CORNER
import com.zalnera.geocash.util.toPx

class RoundedOutlineProvider : ViewOutlineProvider() {
    /**
     * A null outline leaves the outline untouched. A null view with a non-null outline throws at
     * view!!.
     */
    override fun getOutline(view: View?, outline: Outline?) {
        if (outline != null) {
            val left = 0
            val top = 0
            val right = view!!.width
            // The outline reaches one radius below the view, so only the top corners appear rounded
            val bottom = view.height + HOME_ROUNDED_TOP_CORNER.toPx()
            // The radius matches the bottom overhang, so the lower rounded corners fall outside
            // the view.
            val radius = HOME_ROUNDED_TOP_CORNER.toPx()
            outline.setRoundRect(left, top, right, bottom, radius.toFloat())
        }
    }

}
