/*
 * Lets the user pick one of their wallets and give a target address, typed or read from a QR scan,
 * then confirm a swap with a password. Each user input goes to SwapViewModel, and the screen
 * renders its LiveData: the swap button state, the selected wallet's name, the drop-down arrow
 * through SwapArrowObserver and one-off events through SwapEventObserver. The camera permission
 * status is pushed to the view model on every resume and after a permission answer, so a scan can
 * go ahead once access is granted. Popup answers come back through onPopupAction.
 */
package com.zalnera.geocash.ui.wallet.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivitySwapBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.SwapViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.util.REQUEST_CODE_CAMERA_PERMISSION
import com.zalnera.geocash.util.REQUEST_CODE_QR_ADDRESS
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Signs the selected wallet's address so it can be swapped to the address the user types or scans.
 */
class SwapActivity : TrackerBaseActivity<ActivitySwapBinding>(), PopupFragment.PopupActionListener {

    /**
     * Koin creates this view model and keeps it for the activity, so it survives configuration
     * changes.
     */
    private val mViewModel: SwapViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_swap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        // Each keystroke in the address field goes to the view model, which decides whether the
        // swap button is enabled.
        binding.gfWalletAddress.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onAddressTextChange(text)
        })
        binding.gfWalletAddress.setClickListener(object : GeoField.ClickListener {
            override fun onIconClick() = mViewModel.onScanQrClick()
        })
        binding.swapWalletButton.setOnClickListener { mViewModel.onSwapWalletButtonClick() }

        // The button's style name follows its enabled state: "blue" when enabled, "grey" when not.
        mViewModel.enableSwapButton.observe(this, Observer { enabled ->
            binding.swapWalletButton.isEnabled = enabled
            binding.swapWalletButton.changeStyle(if (enabled) "blue" else "grey")
        })
        // A null selected wallet leaves the previous label in place.
        mViewModel.selectedWallet.observe(this, Observer {
            it?.let { binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text = it.name }
        })
        mViewModel.ableToExpandWallets.observe(this, SwapArrowObserver(this))
        mViewModel.event.observe(this, SwapEventObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume also covers a return from the system settings page opened by
        // the camera settings popup.
        updatePermissionStatus()
    }

    private fun updatePermissionStatus() =
        mViewModel.setPermissionStatus(SwapPermissionsManagerProvider().getPermissionStatus(this, Manifest.permission.CAMERA))

    /**
     * Builds the menu from a copy of the wallet list, so a selection that changes the list cannot
     * alter the list being iterated. If the list is null, no menu is shown.
     */
    fun clickDropDownWallet() {
        val wallets = mViewModel.walletList.value?.toList() ?: return
        popupMenu {
            section {
                wallets.forEach { wallet ->
                    item {
                        label = wallet.name
                        callback = { mViewModel.onWalletSelected(wallet) }
                    }
                }
            }
        }.show(this, binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Only CONTINUE is handled, so a dismissed popup changes nothing.
        if (action != PopupFragment.Action.CONTINUE) return
        when (popupType) {
            // A missing password argument is passed on as an empty string.
            PopupViewModel.PopupType.CONFIRM_SWAP_PIN -> mViewModel.onUserProvidePasswordToSwap(data?.getString("decryptPasswordArg") ?: "")
            // The "package" URI built from this app's package name opens this app's page in the
            // system settings.
            PopupViewModel.PopupType.CAMERA_SETTINGS_TYPE -> startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result leaves the address field as it was.
        if (requestCode == REQUEST_CODE_QR_ADDRESS && resultCode == Activity.RESULT_OK) {
            val address = data?.getStringExtra("walletAddress") ?: ""
            binding.gfWalletAddress.setText(address)
            // The view model is also told directly, so its state matches the scanned text.
            mViewModel.onAddressTextChange(address)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // grantResults is empty when the request was interrupted, so that case counts as not
            // granted. When access is granted, the status is refreshed before the scan is retried.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updatePermissionStatus()
                mViewModel.onScanQrClick()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                mViewModel.neverShowAgainCameraPermission()
            }
        }
    }
}
