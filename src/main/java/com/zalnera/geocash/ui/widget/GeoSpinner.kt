/*
 * Compound input field built on LinearLayout that inflates its own layout, styles an inner
 * EditText from GeoField XML attributes, and reports user edits to a FieldTextChange listener.
 * init() must run before any setter because every setter touches views that init looks up. A
 * TextWatcher flag pair tells apart the first text change from later ones, and afterTextChanged
 * then either debounces the callback through a java.util.Timer or sends it at once. Taps on a
 * separate clickable view go to an optional ClickListener.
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
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

import com.zalnera.geocash.R
import com.zalnera.geocash.util.DEBOUNCE_EDITTEXT_TIME
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.symbols

import java.util.Timer
import java.util.TimerTask

class GeoSpinner : LinearLayout, TextWatcher {
    private lateinit var mMainView: View

    private lateinit var mTitleTextView: TextView
    private lateinit var mEditText: EditText
    private lateinit var mTvMessageError: TextView
    private lateinit var mDividerView: View
    private lateinit var mClickableView: View

    private var title = ""
    private var placeHolder = ""

    private var mNumericInputType = false

    private var mBoldFont = false
    private var mHexadecimal = false
    private var mFieldSingleLine = true
    private var mEditableField = true

    @ColorInt
    private var mTextColor: Int = Color.WHITE

    // Flags that tell user edits apart from the initial text load
    private var mIsOnTextChange = false
    /**
     * Starts true so that the first onTextChanged only clears it and sends no notification.
     */
    private var mLoadFirstTime = true
    /**
     * Largest number of digits allowed after the decimal separator for a debounced notification;
     * -1 means no limit.
     */
    private var mNotifyWithDecimalRestriction = -1

    /**
     * System display metrics, not the context's, are used to turn XML pixel sizes back into sp in
     * getSP.
     */
    private var metrics: DisplayMetrics = Resources.getSystem().displayMetrics

    /**
     * Replaced with a new Timer on each debounced edit, because a cancelled Timer cannot schedule
     * tasks again.
     */
    private var mDebounceTimer = Timer()

    /**
     * -1f marks a size attribute left unset; init applies the size only when the value differs
     * from it.
     */
    private var mTitleTextSize = -1f
    private var mEditTextSize = -1f

    private var icon : Drawable? = null

    interface FieldTextChange {
        fun onFieldTextChange(text: String)
    }
    fun interface ClickListener {
        fun onSpinnerClick()
    }

    private var mFieldChangeListener: FieldTextChange? = null
    private var mClickListener: ClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        metrics = Resources.getSystem().displayMetrics
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        metrics = Resources.getSystem().displayMetrics
        init(attrs)
    }

    /**
     * Inflates with this view as parent, reads every attribute inside try/finally so the
     * TypedArray is recycled even if a read throws, then applies the settings to the child views.
     */
    private fun init(attrs: AttributeSet?) {
        // Inflate view
        mMainView = View.inflate(context, R.layout.layout_geo_spinner, this)

        mTitleTextView = mMainView.findViewById(R.id.tv_title_edittext)
        mDividerView = mMainView.findViewById(R.id.item_divider_view)
        mEditText = mMainView.findViewById(R.id.et_field)
        mTvMessageError = mMainView.findViewById(R.id.tv_message_error)
        mClickableView = mMainView.findViewById(R.id.clickable_view)

        context.obtainStyledAttributes(attrs, R.styleable.GeoField).apply {
            try {
                title = getString(R.styleable.GeoField_fieldTitle) ?: ""
                placeHolder = getString(R.styleable.GeoField_fieldPlaceholder) ?: ""
                icon = getDrawable(R.styleable.GeoField_fieldIcon)
                mNumericInputType = getBoolean(R.styleable.GeoField_fieldNumeric, false)
                mBoldFont = getBoolean(R.styleable.GeoField_fieldBold,false)
                mFieldSingleLine = getBoolean(R.styleable.GeoField_fieldSingleLine, true)
                mHexadecimal = getBoolean(R.styleable.GeoField_fieldHexadecimal, false)
                mEditableField = getBoolean(R.styleable.GeoField_fieldEditable, true)
                mTitleTextSize = getDimension(R.styleable.GeoField_fieldTitleTextSize, -1f)
                mEditTextSize = getDimension(R.styleable.GeoField_fieldTextSize, -1f)
                // Example: with a value of 2, "12.34" is debounced and "12.345" is sent at once.
                mNotifyWithDecimalRestriction = getInteger(R.styleable.GeoField_fieldDecimalRestriction, -1)
                mTextColor = getColor(R.styleable.GeoField_fieldTextColor, Color.WHITE)
            } finally {
                recycle()
            }
        }

        if (title.isNotEmpty()) {
            setTitle(title)
        }

        mEditText.addTextChangedListener(this)

        if(mNumericInputType){
            mEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Accepts only digits and the separator taken from symbols, so the entered text can be
            // split on that same separator in afterTextChanged.
            mEditText.keyListener = DigitsKeyListener.getInstance("0123456789" + symbols.decimalSeparator)
        }

        if(placeHolder.isNotEmpty()){
            mEditText.hint = placeHolder
        }

        if (mBoldFont){
            mEditText.typeface = ResourcesCompat.getFont(context, R.font.gtbold)
        }

        // A null key listener together with no focus and a disabled state stops all typing. Clicks
        // can still reach mClickableView.
        if(mEditableField.not()){
            with(mEditText) {
                isFocusable = false
                isEnabled = false
                isCursorVisible = false
                keyListener = null
            }
        }

        if(mTitleTextSize != -1f){
            // getDimension returns pixels and the textSize setter takes sp, so the value is
            // divided by scaledDensity: 48px at scaledDensity 3 becomes 16sp, which renders as
            // 48px again.
            mTitleTextView.textSize = getSP(mTitleTextSize)
        }

        if(mEditTextSize != -1f){
            mEditText.textSize = getSP(mEditTextSize)
        }

        mEditText.isSingleLine = mFieldSingleLine

        mClickableView.setOnClickListener {
            if (mClickListener != null) {
                mClickListener!!.onSpinnerClick()
            }
        }
    }

    fun setTitle(title:String) {
        mTitleTextView.text = title
    }

    /**
     * Limits accepted characters to digits and sets a font. setRawInputType changes only the
     * keyboard type and keeps this key listener.
     */
    fun setDigits(digits: String, resId:Int) {
        mEditText.keyListener = DigitsKeyListener.getInstance(digits)
        mEditText.typeface = ResourcesCompat.getFont(context, resId)
        mEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    fun setClickListener(listener: ClickListener){
        mClickListener = listener
    }

    /**
     * Drops any pending debounced notification. A later debounced edit still works because
     * afterTextChanged creates a new Timer.
     */
    fun cancelDebounceFieldText() {
        mDebounceTimer.cancel()
    }

    /**
     * An empty message hides the error view, and any other message shows it with that text.
     */
    fun messageError(msg:String){
        if (msg.isEmpty()){
            mTvMessageError.hide()
        } else {
            mTvMessageError.show()
            mTvMessageError.text = msg
        }
    }

    fun setText(text: String) {
        mEditText.setText(text)
    }

    fun setHint(text: String) {
        mEditText.hint = text
    }

    fun getText() = mEditText.text.toString()

    /**
     * One color is used for the text, title, hint and divider.
     */
    fun setTextColor(color: Int) {
        mEditText.setTextColor(color)
        mTitleTextView.setTextColor(color)
        mEditText.setHintTextColor(color)
        mDividerView.setBackgroundColor(color)
    }

    fun setImeOptions(imeOptions: Int) {
        mEditText.imeOptions = imeOptions
    }

    fun setFieldChangeListener(listener: FieldTextChange) {
        mFieldChangeListener = listener
    }

    /**
     * Runs only after onTextChanged has set mIsOnTextChange. Non-empty text within the decimal
     * limit is debounced, while empty text or too many decimals cancels any pending task and
     * notifies at once. The flag is reset after each handled edit.
     */
    override fun afterTextChanged(s: Editable?) {
        if(mLoadFirstTime.not()){
            if(mIsOnTextChange){
                mFieldChangeListener?.let { listener ->
                    val text = s.toString()
                    if (text.isNotEmpty() &&
                        (mNotifyWithDecimalRestriction == -1 || (text.contains(symbols.decimalSeparator).not() || text.split(symbols.decimalSeparator)[1].length <= mNotifyWithDecimalRestriction))) {
                        mDebounceTimer.cancel()
                        mDebounceTimer = Timer()
                        mDebounceTimer.schedule(object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the timer's own thread, so post moves the
                                // callback to the UI thread. It reads s when the task fires, not
                                // the text captured earlier.
                                post {
                                    listener.onFieldTextChange(s.toString())
                                }
                            }
                        }, DEBOUNCE_EDITTEXT_TIME.toLong())
                    } else {
                        mDebounceTimer.cancel()
                        listener.onFieldTextChange(text)
                    }
                }
                mIsOnTextChange = false
            }
            if(mHexadecimal){
                // The hexadecimal mode uses one font while the field holds text and another when
                // it is empty.
                mEditText.typeface = ResourcesCompat.getFont(context, if (s.toString().isNotEmpty()) R.font.spacemono else R.font.gtbold)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * The first call after loading only clears mLoadFirstTime. Each later call marks a pending
     * user edit for afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if(mLoadFirstTime.not()) {
            if(mIsOnTextChange.not()){
                mIsOnTextChange = true
            }
        } else {
            mLoadFirstTime = false
        }
    }

    /**
     * Detaches the watcher so that setText causes no callbacks, then keeps the cursor position if
     * it still lies inside the new text.
     */
    private fun updateValueEditText(text: String) {
        //save selection values
        val selectionStart = mEditText.selectionStart
        //remove listener
        mEditText.removeTextChangedListener(this)

        //update text
        mEditText.setText(text)
        // With both flags set, the next onTextChanged only clears mLoadFirstTime, and
        // mIsOnTextChange stays true, so the following afterTextChanged still notifies.
        mLoadFirstTime = true
        mIsOnTextChange = true
        if(selectionStart <= text.length){
            mEditText.setSelection(selectionStart)
        }


        //add listener
        mEditText.addTextChangedListener(this)
    }

    /**
     * Turns a pixel dimension into the sp value that TextView.textSize expects.
     */
    private fun getSP(size: Float) = size / metrics.scaledDensity
}
