/*
 * Reports soft-keyboard changes by giving each registered listener its own global layout listener
 * on the activity's content view. The keyboard counts as open when the visible window frame is
 * under 85% of the root view's height. A listener is called only when that answer changes, and it
 * can later be detached through the stored view and layout listener.
 */
package com.zalnera.geocash.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells listeners when the soft keyboard opens or closes, judged by how much of the screen the
 * activity's content view still shows.
 */
object KeyboardUtils {

    /**
     * Stores the view each layout listener was added to, because removal must go through that same
     * view's ViewTreeObserver.
     */
    private val listeners = mutableMapOf<SoftKeyboardToggleListener, Pair<View, ViewTreeObserver.OnGlobalLayoutListener>>()

    fun addKeyboardToggleListener(activity: Activity?, listener: SoftKeyboardToggleListener) {
        val root = activity?.findViewById<View>(android.R.id.content) ?: return
        // Registering the same listener again replaces its old layout listener instead of adding a
        // second one.
        removeKeyboardToggleListener(listener)
        // Starts as null, so the first layout pass always reports a state.
        var wasVisible: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Example: with a root height of 2000 px the threshold is 1700. A visible frame of
            // 1100 px means open, and 1900 px means closed.
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }.height() < root.rootView.height * 0.85
            if (visible != wasVisible) {
                wasVisible = visible
                listener.onToggleSoftKeyboard(visible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        listeners[listener] = root to layoutListener
    }

    fun removeAllKeyboardToggleListeners() {
        // Iterates over a copy of the keys, because each removal changes the map.
        listeners.keys.toList().forEach { removeKeyboardToggleListener(it) }
    }

    private fun removeKeyboardToggleListener(listener: SoftKeyboardToggleListener) {
        listeners.remove(listener)?.let { (root, layoutListener) ->
            root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }
}
