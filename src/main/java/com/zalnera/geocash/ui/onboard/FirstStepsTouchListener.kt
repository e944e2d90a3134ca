/*
 * A single shared listener that stops touches from reaching the normal handling of any view using
 * it.
 */
package com.zalnera.geocash.ui.onboard

import android.view.MotionEvent
import android.view.View

internal object FirstStepsTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true // consume every touch event
    }
}
