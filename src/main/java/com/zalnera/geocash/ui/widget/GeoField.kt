/*
 * A compound input view that inflates a title, optional icon, edit field, divider and error label
 * into itself and configures them once from XML attributes. The view registers itself as the
 * field's TextWatcher. onTextChanged marks that an edit happened, and afterTextChanged either
 * schedules a debounced callback on a Timer, posted back to the UI thread, or notifies at once and
 * cancels any pending timer. The first text change after construction is never reported. Callers
 * set listeners, text, hint and colour through the public setters at any time after construction.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.zalnera.geocash.R
import com.zalnera.geocash.util.DEBOUNCE_EDITTEXT_TIME
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.symbols
import com.zalnera.geocash.util.toPx

import java.util.Timer
import java.util.TimerTask

class GeoField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {

    /**
     * Two-argument constructor used by XML inflation; passes 0 as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    private var title: String = ""
    private var placeHolder: String = ""
    private var icon: Drawable? = null
    private var mNumericInputType = false
    private var mBoldFont = false
    private var mHexadecimal = false
    private var mDebounceTimer = Timer()
    private var mIsOnTextChange = false
    private var mFieldChangeListener: FieldTextChange? = null
    private var mClickListener: ClickListener? = null
    private var mNotifyWithDecimalRestriction = -1
    private var mTitleTextSize = -1f
    private var mEditTextSize = -1f
    private var mFieldSingleLine = true
    private var mEditableField = true
    private lateinit var mIcon: ImageView
    private lateinit var mDividerView: View
    private lateinit var mTitleTextView: TextView
    private lateinit var mTvMessageError: TextView
    private lateinit var mMainView: View
    private lateinit var mEditText: EditText
    private var mLoadFirstTime = true
    private var mTextColor = Color.WHITE
    private lateinit var metrics : DisplayMetrics

    init {
        // Must be set before init runs, because init calls getSP, which divides by this object's
        // scaledDensity.
        metrics = Resources.getSystem().displayMetrics
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflating with this view as root attaches the layout's children to this LinearLayout, so
        // the returned view is this view itself.
        mMainView = inflate(context, R.layout.layout_geo_field, this)
        mTitleTextView = mMainView.findViewById(R.id.tv_title_edittext)
        mDividerView = mMainView.findViewById(R.id.item_divider_view)
        mIcon = mMainView.findViewById(R.id.iv_icon)
        mEditText = mMainView.findViewById(R.id.et_field)
        mTvMessageError = mMainView.findViewById(R.id.tv_message_error)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.GeoField
        )
        title = typedArray.getString(R.styleable.GeoField_fieldTitle) ?: ""
        placeHolder = typedArray.getString(R.styleable.GeoField_fieldPlaceholder) ?: ""
        icon = typedArray.getDrawable(R.styleable.GeoField_fieldIcon)
        mNumericInputType =
            typedArray.getBoolean(
                R.styleable.GeoField_fieldNumeric,
                false
            )
        mBoldFont = typedArray.getBoolean(R.styleable.GeoField_fieldBold, false)
        mFieldSingleLine = typedArray.getBoolean(R.styleable.GeoField_fieldSingleLine, true)
        mHexadecimal = typedArray.getBoolean(R.styleable.GeoField_fieldHexadecimal, false)
        mEditableField = typedArray.getBoolean(R.styleable.GeoField_fieldEditable, true)
        // getDimension returns pixels; -1 is the sentinel for an attribute that was not given,
        // checked before applying sizes below.
        mTitleTextSize = typedArray.getDimension(R.styleable.GeoField_fieldTitleTextSize, -1f)
        mEditTextSize = typedArray.getDimension(R.styleable.GeoField_fieldTextSize, -1f)
        mNotifyWithDecimalRestriction =
            typedArray.getInteger(R.styleable.GeoField_fieldDecimalRestriction, -1)
        mTextColor = typedArray.getColor(R.styleable.GeoField_fieldTextColor, Color.WHITE)
        typedArray.recycle()
        if (title.isNotEmpty()) setTitle(title)
        if (icon != null) {
            setIcon(icon!!)
            // The cast requires the edit field's parent in the layout to be a ConstraintLayout,
            // otherwise it throws. Only the top margin is kept; the right margin becomes 8 (via
            // toPx) beside the icon.
            val params = mEditText.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                0,
                (mEditText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                8.toPx(),
                0
            )
            mEditText.layoutParams = params
        } else mIcon.hide()
        mEditText.addTextChangedListener(this)
        // Clicks on the icon are dropped while no ClickListener has been set.
        mIcon.setOnClickListener {
            val listener = mClickListener
            if (listener != null) {
                listener.onIconClick()
            }
        }
        checkNumeric()
        if (placeHolder.isNotEmpty()) mEditText.hint = placeHolder
        if (mBoldFont) mEditText.typeface = ResourcesCompat.getFont(context, R.font.gtbold)
        if (!mEditableField) {
            mEditText.isFocusable = false
            mEditText.isEnabled = false
            mEditText.isCursorVisible = false
            mEditText.keyListener = null
        }
        // TextView.textSize takes sp, so the pixel dimension is converted back. For example, 32px
        // at scaledDensity 2 gives 16sp.
        if (mTitleTextSize != -1f) mTitleTextView.textSize = getSP(mTitleTextSize)
        if (mEditTextSize != -1f) mEditText.textSize = getSP(mEditTextSize)
        mEditText.setSingleLine(mFieldSingleLine)
    }

    fun setTitle(title: String) { mTitleTextView.text = title }

    private fun setIcon(icon: Drawable?) { mIcon.setImageDrawable(icon) }

    /**
     * setRawInputType changes only the keyboard type, so the DigitsKeyListener set just above
     * still limits the accepted characters to the given digits.
     */
    fun setDigits(digits: String, resId: Int) {
        mEditText.keyListener = DigitsKeyListener.getInstance(digits)
        mEditText.typeface = ResourcesCompat.getFont(context, resId)
        mEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    fun setClickListener(listener: ClickListener) { mClickListener = listener }

    /**
     * The cancelled Timer is not replaced here; afterTextChanged creates a fresh one before it
     * schedules again.
     */
    fun cancelDebounceFieldText() { mDebounceTimer.cancel() }

    /**
     * An empty message hides the error label instead of showing blank text.
     */
    fun messageError(msg: String) {
        if(msg.isEmpty()) mTvMessageError.hide()
        else {
            mTvMessageError.show()
            mTvMessageError.text = msg
        }
    }

    fun setText(text: String) { mEditText.setText(text) }

    fun setHint(text: String) { mEditText.hint = text }

    fun getText(): String = mEditText.text.toString()

    fun setTextColor(color: Int) {
        mEditText.setTextColor(color)
        mTitleTextView.setTextColor(color)
        mEditText.setHintTextColor(color)
        mDividerView.setBackgroundColor(color)
    }

    /**
     * Passing false only clears the flag. checkNumeric then does nothing, so an earlier numeric
     * input type and key listener stay in place.
     */
    fun setIsNumeric(isNumeric: Boolean) {
        mNumericInputType = isNumeric
        checkNumeric()
    }

    fun setImeOptions(imeOptions: Int) { mEditText.imeOptions = imeOptions }

    private fun checkNumeric() {
        if (mNumericInputType) {
            // The typeface is saved and restored around the input type change, so a font set
            // earlier survives it.
            val typeFace = mEditText.typeface
            mEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            mEditText.keyListener = DigitsKeyListener.getInstance("0123456789")
            mEditText.typeface = typeFace
        }
    }

    fun setFieldChangeListener(listener: FieldTextChange) { mFieldChangeListener = listener }

    interface FieldTextChange { fun onFieldTextChange(text: String) }

    interface ClickListener { fun onIconClick() }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * The first call after construction only clears mLoadFirstTime. mIsOnTextChange stays false
     * for that change, so afterTextChanged sends no notification for it.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (!mLoadFirstTime) {
            if (!mIsOnTextChange) mIsOnTextChange = true
        } else {
            mLoadFirstTime = false
        }
    }

    override fun afterTextChanged(text: Editable?) {
        if (!mLoadFirstTime) {
            if (mIsOnTextChange) {
                mFieldChangeListener?.let { listener ->
                    // Debounced notification, unless the decimal part is longer than allowed
                    if (text.toString().isNotEmpty() && (mNotifyWithDecimalRestriction == -1 ||
                        !text.toString().contains(symbols.decimalSeparator) ||
                        text.toString().split(symbols.decimalSeparator)[1].length <= mNotifyWithDecimalRestriction)
                    ) {
                        mDebounceTimer.cancel()
                        mDebounceTimer = Timer()
                        // TimerTask runs on the Timer's background thread, so the callback is
                        // posted to the UI thread. text.toString() is read when the posted block
                        // runs, giving the field's content at that moment.
                        mDebounceTimer.schedule(object : TimerTask() {
                            override fun run() {
                                this@GeoField.post {
                                    listener.onFieldTextChange(
                                        text.toString()
                                    )
                                }
                            }
                        }, DEBOUNCE_EDITTEXT_TIME.toLong())
                    } else {
                        // This path covers empty text and text over the decimal limit. For
                        // example, with a limit of 2 and '.' as separator, "3.145" has a decimal
                        // part of length 3, so the listener gets it immediately and any pending
                        // debounced call is dropped.
                        mDebounceTimer.cancel()
                        listener.onFieldTextChange(text.toString())
                    }
                }
                // The flag is reset so that only a later onTextChanged can trigger another
                // notification.
                mIsOnTextChange = false
            }
            // In hexadecimal mode the font follows the content: spacemono while there is text,
            // gtbold when the field is empty. This check also runs on the first change, which
            // sends no notification.
            if (mHexadecimal) mEditText.typeface = ResourcesCompat.getFont(
                context, if (text.toString().isNotEmpty()) R.font.spacemono else R.font.gtbold
            )
        }
    }

    /**
     * The watcher is detached so this setText triggers no notification. Setting mLoadFirstTime and
     * mIsOnTextChange afterwards means the next edit passes onTextChanged's first-time branch and
     * is still reported by afterTextChanged.
     */
    private fun updateValueEditText(text: String) {
        val position = mEditText.selectionStart
        mEditText.removeTextChangedListener(this)
        mEditText.setText(text)
        mLoadFirstTime = true
        mIsOnTextChange = true
        // The earlier cursor position is restored only if it still fits inside the new text. For
        // example, position 5 with new text "12" skips setSelection.
        if (position <= text.length) mEditText.setSelection(position)
        mEditText.addTextChangedListener(this)
    }

    /**
     * The result is a size in sp from a size in pixels, using the system display metrics read in
     * the init block.
     */
    private fun getSP(size: Float): Float = size / metrics.scaledDensity
}
