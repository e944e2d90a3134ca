/*
 * Base activity for screens built on data binding. onCreate inflates the layout that subclasses
 * name in getLayoutResId and attaches the shared close button, and later helpers act on that
 * binding. It also offers toolbar and title helpers, replaces a single popup fragment at a time,
 * and requests location permission either through a dialog or through the app's settings page.
 * mSettingsLaunchedToRequestPermission marks a trip to settings and is cleared on the next resume.
 */
package com.zalnera.geocash.core

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.util.REQUEST_CODE_FINE_LOCATION
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

abstract class BindingActivity<T : ViewDataBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it before super.onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
        private set
    /**
     * Reset in onResume after super.onResume, so a subclass must read it before calling
     * super.onResume to see whether it is returning from settings.
     */
    protected var mSettingsLaunchedToRequestPermission: Boolean = false
    var popupFragment: PopupFragment? = null
        protected set

    /**
     * When true, going back plays the left/right slide animations instead of the default
     * transition.
     */
    var isSwipeNavigation = false

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Layouts without close_btn are skipped by the safe call.
        findViewById<View>(R.id.close_btn)?.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        mSettingsLaunchedToRequestPermission = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (isSwipeNavigation) overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Only taps that reach the root view, that is, taps not consumed by a child, hide the
     * keyboard.
     */
    protected fun activeHideKeyboardOutsideClick() = binding.root.setOnClickListener {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    protected fun configureTitle(title: String) {
        val view = binding.root
        view.findViewById<AppCompatTextView>(R.id.title_text)?.text = title
    }

    protected fun showToolbar() {
        findViewById<View>(R.id.toolbar)?.show()
    }

    protected fun hideToolbar() {
        findViewById<View>(R.id.toolbar)?.hide()
    }

    protected fun tintTitle(color: Int) {
        val view = binding.root
        // Unlike configureTitle, this has no null check, so the layout must contain title_text.
        view.findViewById<AppCompatTextView>(R.id.title_text).setTextColor(color)
    }

    @JvmOverloads
    fun showActionPopupFragment(type: PopupViewModel.PopupType, listener: PopupFragment.PopupActionListener?, bundle: Bundle? = null) {
        try {
            popupFragment?.apply {
                if (this.isVisible) {
                    this.setProgramaticallyDismissed()
                    this.dismiss()
                }
            }
            popupFragment = null
            val bundlePopup = Bundle()
            bundle?.keySet()?.forEach { key ->
                if (key.contains("Parcel")) {
                    val o = bundle[key] as Parcelable
                    bundlePopup.putParcelable(key, o)
                } else {
                    val o = bundle[key]
                    val s = o?.toString() ?: ""
                    bundlePopup.putString(key, s)
                }
            }
            bundlePopup.putSerializable("styleArg", type)
            popupFragment = PopupFragment().newInstance(bundlePopup)
            popupFragment?.show(supportFragmentManager, null)
            // The listener is attached after show(), and only when one is given.
            if (listener != null) {
                popupFragment?.setActionListener(listener)
            }
        } catch (e: IllegalStateException) {

        }
    }

    /**
     * Unlike showActionPopupFragment, this does not mark the dismissal as programmatic.
     */
    fun hideVisiblePopup() {
        popupFragment?.apply {
            if (this.isVisible) {
                this.dismiss()
            }
        }
    }

    /**
     * Only fine location is checked; coarse alone counts as not granted.
     */
    protected fun checkLocationPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The result comes back to onRequestPermissionsResult under REQUEST_CODE_FINE_LOCATION.
     */
    fun requestLocationPermissions() {
        ActivityCompat.requestPermissions(
            this,
            when {
                // From API R up only fine location is asked for; below it, coarse
                // and fine.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    arrayOf(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
                else -> {
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
            }, REQUEST_CODE_FINE_LOCATION
        )
    }

    private fun requestAdIdPermissions() {

    }

    protected fun requestLocationPermissionsThroughSettings() {
        // Set before leaving, so the next resume (which clears it) can be told apart by subclasses
        // that read it first.
        mSettingsLaunchedToRequestPermission = true
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package:<packageName>" URI opens this app's own details page.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}
