/*
 * Shows a weekly difference value as a compound view. It inflates a two-label layout and, when the
 * lightMode XML attribute is set, recolors both labels for light mode. setDiff turns a raw number
 * into a signed, scaled amount before display.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zalnera.geocash.R
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.symbols
import java.math.BigDecimal

class GeoDiff @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * This is set before the init block runs because it is declared above it, so the attribute
	 * value read in init is not reset afterwards.
	 */
	private var mLightMode = false

	private lateinit var mMainView: View
	private lateinit var mTvDiff: TextView
	private lateinit var mTvLastTime: TextView

	init {
		init(attrs)
	}

	private fun init(attrs: AttributeSet?) {
		with(context.obtainStyledAttributes(attrs, R.styleable.GeoDiff)) {
			mLightMode = getBoolean(R.styleable.GeoDiff_lightMode, false)
			recycle()
		}

		mMainView = inflate(context, R.layout.layout_geo_diff, this)
		mTvDiff = mMainView.findViewById(R.id.tv_diff)
		mTvLastTime = mMainView.findViewById(R.id.tv_last_time)

		// This must come after the findViewById calls, because initValues touches the lateinit
		// labels.
		initValues()
	}

	private fun initValues() {
		if (mLightMode) {
			mTvDiff.setTextColor(ContextCompat.getColor(context, R.color.white))
			mTvLastTime.setTextColor(ContextCompat.getColor(context, R.color.white))
			mTvLastTime.typeface = ResourcesCompat.getFont(context, R.font.gtlight)
		}
	}

	fun setDiff(diff: String) {
		try {
			if (diff.isNotEmpty()) {
				var newDiff = diff
				// Text containing a minus or percent sign is shown as given. Other text is parsed:
				// for example, "1234.9" is truncated to 1234 before scaleGeo and gets a plus
				// prefix.
				if (!diff.contains("-") && !diff.contains("%")) {
					val s = scaleGeo(BigDecimal(diff).toBigInteger())
					newDiff = "+" + s.formattedAmounnt + " " + s.geoUnit
				}
				mTvDiff.text = formatDecimalSeparator(newDiff)
				mTvLastTime.text = context.getString(R.string.last_week_diff_text)
				mTvLastTime.show()
			}
		} catch (e: NumberFormatException) {
			// Unparseable text changes only the diff label. An empty diff changes nothing.
			mTvDiff.text = "Not valid format"
		}
	}

	private fun formatDecimalSeparator(value: String): String {
		val dec = symbols.decimalSeparator
		var newValue = value
		// Grouping separators are replaced by the locale decimal separator. With ',' grouping and
		// '.' decimal, "1,234" becomes "1.234".
		if (value.contains(symbols.groupingSeparator) and (dec.toString() != symbols.groupingSeparator.toString())) {
			newValue = value.replace(
				symbols.groupingSeparator.toString(),
				dec.toString()
			)
		} else if (value.contains(symbols.decimalSeparator) and (dec.toString() != symbols.decimalSeparator.toString())) {
			newValue = value.replace(
				symbols.decimalSeparator.toString(),
				dec.toString()
			)
		}

		return newValue
	}
}
