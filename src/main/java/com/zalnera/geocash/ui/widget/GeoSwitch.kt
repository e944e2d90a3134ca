/*
 * Custom toggle switch that inflates its layout into itself and looks up the thumb, the two
 * backgrounds and the active icon in onFinishInflate. A click flips checked at once, swaps the
 * visible backgrounds and slides the thumb over 200 ms. While the slide runs, isAnimating and
 * isClickable block further clicks, and the listener is told the new state when the slide ends.
 * setChecked sets the same state and thumb position at once, without animating and without calling
 * the listener. The click handler and translateThumb read thumb, which is assigned only in
 * onFinishInflate.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.toPx

private const val THUMB_SIZE = 20
private const val TRACK_WIDTH = 52

class GeoSwitch(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var mainView: View
    private lateinit var thumb: View
    private lateinit var track: View

    private var backgroundOn: View? = null
    private var backgroundOff: View? = null
    private var iconActive: ImageView? = null

    internal var checked: Boolean = false
    var isAnimating = false

    internal var thumbWidth = THUMB_SIZE.toPx()
    internal var trackWidth = TRACK_WIDTH.toPx()

    internal var listener: OnSwitcCheckedListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        init()
    }

    private fun init() {
        mainView = View.inflate(context, R.layout.geo_switch_layout, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        thumb = mainView.findViewById(R.id.thumb)
        track = mainView.rootView
        backgroundOn = mainView.findViewById(R.id.background_on)
        backgroundOff = mainView.findViewById(R.id.background_off)
        iconActive = mainView.findViewById(R.id.iv_icon_active)
        mainView.setOnClickListener { view ->
            if (!isAnimating) {
                // checked takes the new value before the animation ends, so each end action reads
                // and reports the state the switch has just moved to.
                checked = if (!checked) {
                    isAnimating = true
                    setBackgroundOn()
                    thumb.animate()
                        .translationX(this.trackWidth.toFloat() - (4.toPx() + thumbWidth / 2) * 2)
                        .withEndAction {
                            isAnimating = false
                            view.isClickable = true
                            listener?.onCheckedChange(checked)
                        }.setDuration(200)
                    true
                } else {
                    isAnimating = true
                    setBackgroundOff()
                    thumb.animate()
                        .translationX(0.0F)
                        .withEndAction {
                            isAnimating = false
                            view.isClickable = true
                            listener?.onCheckedChange(checked)
                        }.setDuration(200)
                    false
                }
                // This runs after the animation has been started, and each end action turns clicks
                // back on.
                view.isClickable = false
            }
        }
    }

    internal fun setBackgroundOn() {
        backgroundOn?.let { it.show() }
        backgroundOff?.let { it.hide() }
        iconActive?.let { it.show() }
    }

    internal fun setBackgroundOff() {
        backgroundOn?.let { it.hide() }
        backgroundOff?.let { it.show() }
        iconActive?.let { it.hide() }
    }

    fun setOnCheckSwitchListener(listener: OnSwitcCheckedListener) {
        this.listener = listener
    }

    interface OnSwitcCheckedListener {
        fun onCheckedChange(checked: Boolean)
    }

    /**
     * The thumb jumps to the same offset the click animation ends at, so programmatic and clicked
     * states look alike.
     */
    private fun translateThumb(isChecked: Boolean) {
        thumb.apply {
            if (isChecked) {
                translationX = trackWidth.toFloat() - (4.toPx() + thumbWidth / 2) * 2
            } else {
                translationX = 0F
            }
        }
    }

    fun setChecked(isChecked: Boolean) {
        if (isChecked) setBackgroundOn() else setBackgroundOff()
        translateThumb(isChecked)
        this.checked = isChecked
        // Clears the flag so that clicks are accepted again right after a programmatic change.
        isAnimating = false
    }
}
