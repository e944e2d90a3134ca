/*
 * Compound view that shows a token amount next to its unit symbol, styled from XML attributes.
 * Each constructor calls init, which reads the attributes into fields, inflates one of two layouts
 * and then calls initValues to apply them. After that, callers push values through the setters,
 * which touch only the two inner TextViews.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.util.belowGeoPresentationWithAllPrecissionDecimalFormat
import com.zalnera.geocash.util.sixDecimalsPresentationDecimalFormat
import com.zalnera.geocash.util.unitGList
import com.zalnera.geocash.util.toDp

class GeoAmount : LinearLayout {

    lateinit var mMainView: View
    private lateinit var mTvAmount: TextView
    private lateinit var mTvSymbol: TextView
    private var quantityLight: Boolean = false
    private var rightAlign: Boolean = false
    /**
     * Set from getDimensionPixelSize with a default of 0, so after init it is never null; 0 means
     * no size attribute was given.
     */
    private var textSize: Float? = null
    /**
     * -1 means no length limit; any other value adds a LengthFilter to the amount text.
     */
    private var maxLength: Int = -1
    private var textColor: Int = -1

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Get attributes
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.GeoAmount)
        textSize = typeArray.getDimensionPixelSize(R.styleable.GeoAmount_textSizeAmount, 0).toFloat()
        maxLength = typeArray.getInteger(R.styleable.GeoAmount_maxLength, -1)
        textColor = typeArray.getColor(
            R.styleable.GeoAmount_textColor,
            ContextCompat.getColor(context, R.color.main_black_text_color)
        )
        rightAlign = typeArray.getBoolean(R.styleable.GeoAmount_rightAligned, false)
        quantityLight = typeArray.getBoolean(R.styleable.GeoAmount_quantityLight, false)
        typeArray.recycle()

        // Set view
        mMainView = if (rightAlign) View.inflate(
            context,
            R.layout.layout_geo_amount_gravity,
            this
        ) else View.inflate(context, R.layout.layout_geo_amount, this)
        mTvAmount = mMainView.findViewById(R.id.tv_balance_amount)
        mTvSymbol = mMainView.findViewById(R.id.tv_balance_currency)

        // initValues reads the attribute fields and the views found above, so it has to run last.
        initValues()
    }

    private fun initValues() {
        mTvAmount.setTextColor(textColor)
        mTvSymbol.setTextColor(textColor)

        // Set typeface
        if (quantityLight) mTvAmount.typeface = ResourcesCompat.getFont(context, R.font.gtlight)

        // The symbol starts from a fixed entry of unitGList until setGeoAmount or
        // setGeoAmountBasedInGeo replaces it.
        mTvSymbol.text = unitGList[6].unit

        // Set custom text size
        textSize?.takeIf { it != 0f }?.let {
            // The pixel size is truncated to Int and passed through toDp, and the TextView
            // textSize setter reads the result as sp.
            mTvAmount.textSize = it.toInt().toDp().toFloat()
            mTvSymbol.textSize = it.toInt().toDp().toFloat()
        }

        // Set max length
        if (maxLength != -1) {
            // += appends to the filters already on the TextView rather than replacing them.
            mTvAmount.filters += InputFilter.LengthFilter(maxLength)
        }
    }

    fun setGeoAmount(geoData: GeoAmountSymbol) {
        // Shows formattedAmounnt as given for any amount, unlike setGeoAmountBasedInGeo, which
        // reformats amounts below 1.
        mTvAmount.text = geoData.formattedAmounnt
        mTvSymbol.text = geoData.geoUnit
    }

    fun setGeoAmountBasedInGeo(geoData: GeoAmountSymbol) {
        // Same as the two-argument form with showAllPrecision false, so amounts below 1 use the
        // six-decimals formatter.
        setGeoAmountBasedInGeo(geoData, false)
    }

    fun setTextColor(@ColorInt colorTemplate: Int) {
        mTvAmount.setTextColor(colorTemplate)
        mTvSymbol.setTextColor(colorTemplate)
    }

    // Tratamiento para mostrar el valor del Token.
    fun setGeoAmountBasedInGeo(geoData: GeoAmountSymbol, showAllPrecision : Boolean) {
        // Only amounts below 1 are reformatted, with showAllPrecision choosing the formatter; 0.5
        // goes through a formatter, but exactly 1 or more shows formattedAmounnt unchanged.
        if (geoData.amount < 1) {
            mTvAmount.text = if (showAllPrecision) {
                belowGeoPresentationWithAllPrecissionDecimalFormat.format(geoData.amount)
            } else {
                sixDecimalsPresentationDecimalFormat.format(geoData.amount)
            }
        } else {
            mTvAmount.text = geoData.formattedAmounnt
        }

        mTvSymbol.text = geoData.geoUnit
    }
}
