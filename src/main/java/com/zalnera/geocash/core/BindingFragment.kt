/*
 * Base fragment that inflates a data-binding layout named by each subclass and drives the shared
 * screen parts it finds by id: the back button, title text and loading view. Once the activity is
 * created, it wires back navigation from two flags that subclasses set, and registers itself with
 * KeyboardUtils so the root's clickability follows the soft keyboard. A click on the root hides
 * the keyboard. It also keeps at most one tracked popup, dismissing any visible one before showing
 * the next. Keyboard listeners are removed in onDestroy.
 */
package com.zalnera.geocash.core

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet
import com.zalnera.geocash.ui.widget.GeoButton
import com.zalnera.geocash.util.KeyboardUtils
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

abstract class BindingFragment<T : ViewDataBinding> : Fragment(), KeyboardUtils.SoftKeyboardToggleListener {

    /**
     * Assigned in onCreateView; reading it before then throws, as it is lateinit.
     */
    lateinit var binding: T
        private set
    /**
     * When true and back is not navigable, the back button finishes the hosting activity instead.
     */
    private var isFirstEntryFragment = false
    private var isNavigableBack = false
    /**
     * Last popup shown here, kept so the next showActionPopupFragment call can dismiss it first.
     */
    private var popupFragment: PopupFragment? = null

    abstract fun getLayoutResId(): Int
    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    open fun resizeConstraints() {}
    open fun restoreConstraints() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.root.isFocusable = false

        // Layouts without a back_button skip this. isNavigableBack wins over isFirstEntryFragment;
        // with both false the click does nothing.
        binding.root.findViewById<ImageView>(R.id.back_button)?.setOnClickListener {
            when {
                isNavigableBack -> NavHostFragment.findNavController(this).popBackStack()
                isFirstEntryFragment -> activity?.finish()
            }
        }

        binding.root.isClickable = false
        activeHideKeyboardOutsideClick()

        // Paired with the removal in onDestroy.
        KeyboardUtils.addKeyboardToggleListener(activity, this)

    }

    private fun activeHideKeyboardOutsideClick() {
        binding.root.setOnClickListener {
            (activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.removeAllKeyboardToggleListeners()
    }

    protected fun setIsNavigableBack(isNavigableBack: Boolean) {
        this.isNavigableBack = isNavigableBack
    }

    protected fun setIsFirstEntryFragment(isFirstEntryFragment: Boolean) {
        this.isFirstEntryFragment = isFirstEntryFragment
    }

    protected fun hideBackToolbarButton() {
        binding.root.findViewById<View>(R.id.back_button)?.hide()
    }

    /**
     * The root takes clicks only while the keyboard is visible, so tapping outside an input then
     * hides it.
     */
    override fun onToggleSoftKeyboard(isVisible: Boolean) {
        binding.root.isClickable = isVisible
    }

    fun showActionPopupFragment(type: PopupViewModel.PopupType, listener: PopupFragment.PopupActionListener?) {
        showActionPopupFragment(type, listener, null)
    }

    /**
     * Extras are copied into a new bundle as strings, with the popup type added under "styleArg".
     * The listener is attached after show.
     */
    fun showActionPopupFragment(type: PopupViewModel.PopupType, listener: PopupFragment.PopupActionListener?, bundle: Bundle?) {
        // Any IllegalStateException from the dismiss or show steps is swallowed, so the popup is
        // simply not shown.
        try {
            popupFragment?.apply {
                if (isVisible) {
                    setProgramaticallyDismissed()
                    dismiss()
                }
            }

            popupFragment = null


            val bundlePopup = Bundle()

            bundle?.run {
                for (key in keySet()) {
                    // Values become text through toString, so an Int 5 arrives as "5"; a null
                    // value becomes an empty string.
                    val value = bundle[key]?.toString() ?: ""
                    bundlePopup.putString(key, value)
                }
            }

            // Written after the copy, so it replaces any caller extra with the same key.
            bundlePopup.putSerializable("styleArg", type)

            popupFragment = PopupFragment().newInstance(bundlePopup)
            // Needs an attached activity; the !! throws otherwise, and that exception is not the
            // one caught below.
            popupFragment?.show(activity!!.supportFragmentManager, null)
            listener?.let { popupFragment?.setActionListener(it) }
        } catch (ex: IllegalStateException) {
        }

    }

    /**
     * Does nothing if the layout has no pb_loading_view.
     */
    fun showHideLoadingView(isVisible: Boolean) {
        if (isVisible) {
            binding.root.findViewById<ConstraintLayout>(R.id.pb_loading_view)?.show()
        } else {
            binding.root.findViewById<ConstraintLayout>(R.id.pb_loading_view)?.hide()
        }
    }

    protected fun setTitleFragment(titleScreen: String) {
        binding.root.findViewById<AppCompatTextView>(R.id.title_text)?.text = titleScreen
    }

    protected fun setTitleFragmentByAddWallet(addWallet: AddWallet) {
        val title = when (addWallet) {
            AddWallet.CREATE -> getString(R.string.new_wallet_screen_title)
            AddWallet.LOAD_PRIVATE_KEY -> getString(R.string.private_key_text)
            AddWallet.LOAD_QR -> getString(R.string.scan_qr_select_method_button)
            AddWallet.ALIAS -> getString(R.string.alias_screen_title)
            AddWallet.REFERRAL_CODE -> getString(R.string.referral_code_screen_title)
            else -> ""
        }
        // Any other value maps to an empty title, which leaves the current title text unchanged.
        if (title.isNotEmpty()) {
            setTitleFragment(title)
        }

    }

    /**
     * Sets the loading view's bottom margin to the theme's action bar height, e.g. 56dp at density
     * 2.0 gives 112 px. The other margins are reset to 0. This requires pb_loading_view to be
     * present.
     */
    protected fun applyMarginBottomLoadingView() {
        val tv = TypedValue()
        if (activity!!.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            val loadingLayoutParams = binding.root.findViewById<ConstraintLayout>(R.id.pb_loading_view).layoutParams
            // Only ConstraintLayout params are changed; any other type leaves the margin
            // untouched.
            if (loadingLayoutParams is ConstraintLayout.LayoutParams) {
                loadingLayoutParams.setMargins(0, 0, 0, actionBarHeight)
                binding.root.findViewById<ConstraintLayout>(R.id.pb_loading_view).layoutParams = loadingLayoutParams
            }
        }
    }

    protected fun styleGeoButtons(enabledStyle: String, disabledStyle: String, button: GeoButton, enabled: Boolean) {
        button.changeStyle(
                if (enabled) {
                    enabledStyle
                } else {
                    disabledStyle
                }
        )
    }
}
