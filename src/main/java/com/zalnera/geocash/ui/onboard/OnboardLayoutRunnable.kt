package com.zalnera.geocash.ui.onboard

import android.widget.RelativeLayout

import com.zalnera.geocash.util.toPx

/**
 * Moves the pager indicator up by an eighth of the pager height, less 8dp.
 */
internal class OnboardLayoutRunnable(private val activity: OnboardActivity) : Runnable {
    /**
     * Must run after layout, because a zero height leaves only the 8dp offset. Example: a height
     * of 800px gives a top margin of -100px plus 8dp.
     */
    override fun run() {
        val params = activity.accessBinding().pagerIndicator.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(
          0,
          -(activity.accessBinding().onboardViewpager.height / 4 / 2) + 8.toPx(),
          0,
          0
        )
        activity.accessBinding().pagerIndicator.layoutParams = params
    }
}
