/*
 * A two-sided toggle view that inflates its layout into itself, keeps one side marked as selected
 * and reports each switch. Taps on either side container reach onClick, which ignores a tap on the
 * side already selected. Otherwise it repaints both sides through colorfullSide, records the new
 * side and then notifies the optional listener. The state starts as LEFT in init.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnera.geocash.R

class GeoSelector @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

	/**
	 * Holds the sentinel -1 until init reads the real resource colors; colorfullSide uses white
	 * for selected text and blue for unselected text.
	 */
	private var whiteColor: Int = -1
	private var blueColor: Int = -1

	private lateinit var mainView: View
	private lateinit var leftTv: TextView
	private lateinit var rightTv: TextView
	private lateinit var leftLl: LinearLayout
	private lateinit var rightLl: LinearLayout

	/**
	 * Stays null until setGeoSelectorListener is called, so switches before that only change the
	 * visuals.
	 */
	private var listener: GeoSeletorListener? = null

	/**
	 * Set to LEFT in init without calling colorfullSide.
	 */
	private lateinit var currentSideSelected: SideSelected
	
	enum class SideSelected {
		LEFT,
		RIGHT
	}
	
	init {
		init()
	}
	
	private fun init(){
		// Passing this as the root attaches the layout to this view, and it must run before the
		// findViewById calls below.
		mainView = inflate(context, R.layout.geo_selector_layout, this)

		currentSideSelected = SideSelected.LEFT
		whiteColor = ContextCompat.getColor(context, R.color.white)
		blueColor = ContextCompat.getColor(context, R.color.main_blue)

		leftTv = mainView.findViewById(R.id.tv_left)
		rightTv = mainView.findViewById(R.id.tv_right)
		leftLl = mainView.findViewById(R.id.ll_left)
		rightLl = mainView.findViewById(R.id.ll_right)

		//click
		leftLl.setOnClickListener(this)
		rightLl.setOnClickListener(this)
	}

	/**
	 * Picks one of four backgrounds by side and selection, so a selected LEFT gets the 12-words
	 * selected drawable and an unselected RIGHT gets the 24-words unselected one.
	 */
	private fun colorfullSide(containerView: LinearLayout, textView: TextView, isSideSelected: Boolean, side: SideSelected){
		val container = if(isSideSelected){
			if(side == SideSelected.LEFT){
				ContextCompat.getDrawable(context, R.drawable.selected_mnemonic_12_words_background)
			}
			else{
				ContextCompat.getDrawable(context, R.drawable.selected_mnemonic_24_words_background)
			}
		}
		else{
			if(side == SideSelected.LEFT){
				ContextCompat.getDrawable(context, R.drawable.unselected_mnemonic_12_words_background)
			}
			else{
				ContextCompat.getDrawable(context, R.drawable.unselected_mnemonic_24_words_background)
			}
		}
		containerView.background = container
		textView.setTextColor(if(isSideSelected) whiteColor else blueColor)
	}

	override fun onClick(sideLayout: View?) {
		if(sideLayout == null) return
		// With LEFT current, a tap on the left container exits here, while a tap on the right one
		// passes the next check.
		if(sideLayout.id == leftLl.id && currentSideSelected == SideSelected.LEFT) return
		// only an unselected left or right side switches the selection
		if(sideLayout.id != leftLl.id && (sideLayout.id != rightLl.id || currentSideSelected == SideSelected.RIGHT)) return

		//selecting new side
		var selectedSide: SideSelected = if (sideLayout.id == leftLl.id) {
			// Both sides are repainted so the previously selected side loses its highlight.
			colorfullSide(leftLl, leftTv, true, SideSelected.LEFT)
			colorfullSide(rightLl, rightTv, false, SideSelected.RIGHT)
			SideSelected.LEFT
		} else {
			colorfullSide(leftLl, leftTv, false, SideSelected.LEFT)
			colorfullSide(rightLl, rightTv, true, SideSelected.RIGHT)
			SideSelected.RIGHT
		}
		// Updated before the callback so the next click is compared against the new side.
		currentSideSelected = selectedSide

		//listener callback
		this.listener?.onSideSelected(side = selectedSide)
	}

	/**
	 * Replaces any earlier listener, since only one is kept.
	 */
	fun setGeoSelectorListener(listener: GeoSeletorListener){
		this.listener = listener
	}

	interface GeoSeletorListener {
		fun onSideSelected(side: SideSelected)
	}
}
