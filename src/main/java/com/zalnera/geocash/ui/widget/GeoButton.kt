/*
 * Button-like compound view whose background and text color come from a named style string. init
 * inflates the layout, reads text, left icon, bold flag and style from XML attributes, and then
 * calls setStyle. changeStyle later swaps the style name and calls setStyle again. The style field
 * is the shared state: setStyle maps it to a background drawable and a text color, and the bold
 * typeface follows the boldText value read at inflation.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.zalnera.geocash.R

class GeoButton : LinearLayout {

    private lateinit var mainView: View
    private lateinit var llContainer: LinearLayout
    private lateinit var textViewButton: TextView

    private var style: String = ""
    /**
     * Used when the style attribute is absent, so a button declared in XML without a style is
     * blue.
     */
    private var defaultStyle: String = "blue"
    /**
     * Holds only the XML text; setText changes the TextView but not this field.
     */
    private var text: String = ""
    private var image: Drawable? = null
    private var boldText: Boolean = false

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
        // Inflation comes before the attribute read because init writes the attribute values
        // straight into the inner TextView and container.
        mainView = View.inflate(context, R.layout.geo_button_layout, this)
        llContainer = mainView.findViewById(R.id.ll_container)
        textViewButton = mainView.findViewById(R.id.geo_button_textview)

        // Get attributes
        var typeArray = context.obtainStyledAttributes(attrs, R.styleable.GeoButton)
        style = typeArray.getString(R.styleable.GeoButton_style) ?: defaultStyle
        text = typeArray.getString(R.styleable.GeoButton_text) ?: text
        image = typeArray.getDrawable(R.styleable.GeoButton_drawableLeft)
        boldText = typeArray.getBoolean(R.styleable.GeoButton_boldText, false)
        typeArray.recycle()

        // Set values
        textViewButton.text = text
        // The icon goes on the left of the text at its intrinsic size; with no drawableLeft
        // attribute nothing is set.
        image?.let { textViewButton.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
        setStyle()
    }

    private fun setStyle() {
        // Eleven names are matched, each setting both a background and a text color. Any other
        // string, such as a typo, matches no branch and leaves the background and text color from
        // the layout or from the previous style untouched.
        when (style) {
            "white" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_white_background)
                textViewButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.google_login_text_color
                    )
                )
            }
            "white_outlined" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_white_outfilled_background)
                textViewButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "blue" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_blue_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            "blue_outlined" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_blue_outfilled_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.main_blue))
            }
            "dark_outlined" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_black_outfilled_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.main_black_text_color))
            }
            "pink_outlined" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_pink_outfilled_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            }
            "grey_outlined" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_grey_outfilled_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.grey_text))
            }
            "dark_grey" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_dark_grey_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            "dark" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_black_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            "grey" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_grey_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            "pink" -> {
                llContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.wallet_card_pink_background)
                textViewButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        // Runs on every setStyle call; with boldText false the typeface is never touched, so the
        // layout's own typeface stays.
        if (boldText) textViewButton.typeface = ResourcesCompat.getFont(context, R.font.gtbold)
    }

    // Public functions
    fun changeStyle(style: String) {
        // The field is written before setStyle because setStyle reads this.style, not the
        // argument; boldText keeps its value from inflation.
        this.style = style
        setStyle()
    }

    fun setText(text: String) {
        // Only the displayed text changes; a later changeStyle leaves it as is.
        textViewButton.text = text
    }

    fun addIcon(drawable: Drawable?) {
        // A null drawable does nothing, so this cannot clear an existing icon. A non-null one
        // replaces the left icon and sets the other three sides to none.
        drawable?.let { textViewButton.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
    }

    fun animAlpha(percentage: Float) {
        // Animates the container's alpha, which runs from 0 to 1, so 0.5 fades to half opacity;
        // the default ViewPropertyAnimator duration applies.
        llContainer.animate().alpha(percentage).start()
    }
}
