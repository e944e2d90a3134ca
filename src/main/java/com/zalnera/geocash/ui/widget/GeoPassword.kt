/*
 * A password input widget that inflates a layout holding an edit text, a title, an error line, an
 * eye icon and a secondary icon, reads title, text size and single-line flag from XML, and starts
 * with the text masked. Taps on the eye either toggle masking, by swapping the edit text's
 * transformation method, or go to an OnEyeClick listener when one is set. After every edit the
 * full text is passed to the PasswordTextChange listener, if any.
 */
package com.zalnera.geocash.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zalnera.geocash.R
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.invisible
import com.zalnera.geocash.util.show
import com.zalnera.geocash.util.toDp

class GeoPassword @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, TextWatcher {

    private lateinit var mPasswordEditText: EditText
    private lateinit var mPasswordTitleTextView: TextView
    private lateinit var mMessageErrorTextView: TextView
    private lateinit var mShowPasswordImageView: ImageView
    private lateinit var mMainView: View
    private lateinit var mSecondaryIcon: ImageView
    /**
     * Null when no one listens, so text changes are then simply dropped.
     */
    private var mPasswordListener: PasswordTextChange? = null
    /**
     * While null, eye taps fall back to the built-in show/hide toggle.
     */
    private var mShowPasswordClick: OnEyeClick? = null
    private lateinit var mTitle: String
    private var mSingleLine = false
    /**
     * One shared masking instance; whether the edit text holds it or null is the only visibility
     * state manageClickEye reads.
     */
    private val mPasswordInputMethod: PasswordTransformationMethod by lazy {
        PasswordTransformationMethod.getInstance()
    }
    /**
     * Always assigned in init; zero means the size attribute was not given.
     */
    private var textSize: Float? = null

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // alpha and visibility changes on mMainView affect the whole widget.
        mMainView = View.inflate(context, R.layout.layout_geo_password, this)
        mShowPasswordImageView = mMainView.findViewById(R.id.iv_eye_show_password)
        mPasswordEditText = mMainView.findViewById(R.id.password_edit_text)
        mPasswordTitleTextView = mMainView.findViewById(R.id.tv_title_password)
        mMessageErrorTextView = mMainView.findViewById(R.id.tv_message_error)
        mSecondaryIcon = mMainView.findViewById(R.id.iv_secondary_icon)

        val array = context.obtainStyledAttributes(attrs, R.styleable.GeoPassword)
        mTitle = (array.getString(R.styleable.GeoPassword_passwordTitle) ?: "")
        // The attribute is read in pixels, with zero as the default when absent.
        textSize = array.getDimensionPixelSize(R.styleable.GeoPassword_passwordTextSize, 0).toFloat()
        mSingleLine = array.getBoolean(R.styleable.GeoPassword_passwordSingleLine, false)
        array.recycle()

        mPasswordEditText.addTextChangedListener(this)
        mShowPasswordImageView.setOnClickListener(this)
        mSecondaryIcon.setOnClickListener { mShowPasswordClick?.onSecondaryIconClick() }
        if (mTitle.isNotEmpty()) mPasswordTitleTextView.text = mTitle
        if (mSingleLine) mPasswordEditText.setSingleLine()

        // The let block always runs because textSize was just set, so the zero check is what skips
        // an unset size; setTextSize takes the value in scaled pixels.
        textSize?.let {
            if ((textSize != 0f)) mPasswordEditText.setTextSize(it.toInt().toDp().toFloat())
        }

        // Starting masked means the first built-in eye tap reveals the text.
        mPasswordEditText.transformationMethod = mPasswordInputMethod
    }

    override fun onClick(eyeImage: View?) {
        // onShowPasswordClick returns Unit, never null, so once a listener is set manageClickEye
        // is never reached and the caller must toggle visibility itself.
        mShowPasswordClick?.onShowPasswordClick() ?: manageClickEye()
    }

    private fun manageClickEye() {
        // A null transformation method means the text is currently shown in plain form.
        if (mPasswordEditText.transformationMethod != null) setVisiblePassword() else setHiddenPassword()
    }

    fun setHiddenPassword() {
        mPasswordEditText.transformationMethod = mPasswordInputMethod
        mShowPasswordImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visibility_off))
    }

    fun setVisiblePassword() {
        mPasswordEditText.transformationMethod = null
        mShowPasswordImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_remove_red_eye))
    }

    fun setPasswordTitle(title: String) {
        mPasswordTitleTextView.text = title
    }

    fun getPassword(): String {
        return mPasswordEditText.text.toString()
    }

    fun setPasswordHint(hint: String) {
        mPasswordEditText.hint = hint
    }

    fun setPasswordValue(text: String) {
        // This triggers afterTextChanged, so the change listener also receives values set here.
        mPasswordEditText.setText(text)
    }

    fun setMessageError(messageError: String) {
        mMessageErrorTextView.text = messageError
    }

    fun disablePasswordField() {
        lockPasswordField()
        // With clickable off, taps no longer reach onClick, so neither the toggle nor the eye
        // listener runs.
        mShowPasswordImageView.isClickable = false
        mMainView.alpha = 0.5f
    }

    fun enablePasswordField() {
        unlockPasswordField()
        mShowPasswordImageView.isClickable = true
        mMainView.alpha = 1f
    }

    /**
     * Only the edit text changes here; the eye icon and the widget's alpha keep their current
     * state.
     */
    fun lockPasswordField() {
        mPasswordEditText.isClickable = false
        mPasswordEditText.isEnabled = false
    }

    fun unlockPasswordField() {
        mPasswordEditText.isClickable = true
        mPasswordEditText.isEnabled = true
    }

    fun hidePasswordField() {
        mMainView.invisible()
    }

    fun showPasswordField() {
        mMainView.show()
    }

    fun setInputType(inputType: Int) {
        mPasswordEditText.inputType = inputType
        // The font is applied again after each input type change because setting the input type
        // can replace the edit text's typeface.
        val typeFace = ResourcesCompat.getFont(context, R.font.gtmedium)
        mPasswordEditText.typeface = typeFace
    }

    fun showHideMessageError(show: Boolean) {
        if (show) mMessageErrorTextView.show() else mMessageErrorTextView.invisible()
    }

    fun showHideSecondaryIcon(show: Boolean) {
        if (show) mSecondaryIcon.show() else mSecondaryIcon.hide()
    }

    fun setImeOptions(imeOptions: Int) {
        mPasswordEditText.imeOptions = imeOptions
    }

    fun setPasswordChangeListener(listener: PasswordTextChange?) {
        this.mPasswordListener = listener
    }

    /**
     * The parameter is non-null, so the default toggle cannot be restored through this method.
     */
    fun setClickEyeListener(eyeClick: OnEyeClick) {
        this.mShowPasswordClick = eyeClick
    }

    fun removePasswordChangeListener() {
        mPasswordListener = null
    }

    interface PasswordTextChange {
        fun onPasswordChange(password: String)
    }

    interface OnEyeClick {
        fun onShowPasswordClick()
        fun onSecondaryIconClick()
    }

    /**
     * Sends the full current text, not just the changed part.
     */
    override fun afterTextChanged(s: Editable?) {
        mPasswordListener?.onPasswordChange(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
