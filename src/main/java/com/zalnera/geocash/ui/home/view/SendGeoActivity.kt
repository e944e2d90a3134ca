/*
 * Runs the send screen. SendGeoViewModel, built from the walletAddress extra, receives every field
 * edit, tap and returned value, and publishes the fee, button style, panel state and wallet list
 * this activity renders. The address and amount can also come back from the QR scanner and
 * calculator screens through onActivityResult, which writes them into the fields and passes them
 * to the view model like typed text. The camera permission status is pushed to the view model on
 * each resume and after a permission request. Popup results are routed by popup type, and coming
 * back from the transaction detail screen finishes the activity.
 */
package com.zalnera.geocash.ui.home.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.databinding.ActivitySendGeoBinding
import com.zalnera.geocash.ui.home.viewmodel.SendGeoViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.util.CALCULATOR_REQUEST_CODE
import com.zalnera.geocash.util.REQUEST_CODE_CAMERA_PERMISSION
import com.zalnera.geocash.util.REQUEST_CODE_QR_ADDRESS
import com.zalnera.geocash.util.TRANSACTION_DETAIL_REQUEST_CODE
import com.zalnera.geocash.util.bnbFeeText
import com.zalnera.geocash.util.showWalletDropDown
import com.zalnera.geocash.util.PermissionsManager
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Sends GEO from the wallet "walletAddress" (or another one picked in the selector) to an address
 * typed or scanned, after the wallet password.
 */
class SendGeoActivity : TrackerBaseActivity<ActivitySendGeoBinding>(), PopupFragment.PopupActionListener {

    private val mViewModel: SendGeoViewModel by viewModel {
        parametersOf(intent.getStringExtra("walletAddress") ?: "")
    }

    /**
     * Provided by SendGeoPermissionManagerProvider on first use, which is in onResume.
     */
    private val permissionManager: PermissionsManager by lazy(SendGeoPermissionManagerProvider)

    private val mWalletsAdapter = SelectableWalletAdapter(false)
    private var mWalletsPopup: PopupWindow? = null

    override fun getLayoutResId() = R.layout.activity_send_geo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        mWalletsAdapter.setListener(object : SelectableWalletAdapter.ClickListener {
            override fun onWalletSelected(wallet: Wallet) {
                mWalletsPopup?.dismiss()
                mViewModel.onWalletSelected(wallet)
            }
        })
        // fieldChange wraps each lambda as a FieldTextChange.
        binding.gfAddress.setFieldChangeListener(fieldChange { mViewModel.onAddressTextChange(it) })
        // The address field's icon starts the QR scan through the view model.
        binding.gfAddress.setClickListener(object : GeoField.ClickListener {
            override fun onIconClick() = mViewModel.onScanQrClick()
        })
        binding.gfAmount.setFieldChangeListener(fieldChange { mViewModel.onGeoTextChange(it) })
        binding.gfGasPrice.setFieldChangeListener(fieldChange { mViewModel.onGasPriceAdvancedSettingsChange(it) })
        binding.gfGasLimit.setFieldChangeListener(fieldChange { mViewModel.onGasLimitAdvancedSettingsChange(it) })
        binding.calculatorButton.setOnClickListener { mViewModel.onCalculatorClick() }
        binding.refreshManuallyButton.setOnClickListener { mViewModel.clickOnRefreshData() }
        // One button toggles the panel from its current expanded value; null counts as closed.
        binding.advancedSettingsButton.setOnClickListener {
            if (mViewModel.expandedAdvancedSettings.value == true) mViewModel.onCloseAdvancedSettingsClick()
            else mViewModel.onOpenAdvancedSettingsClick()
        }
        binding.sendButton.setOnClickListener { mViewModel.sendButtonClick() }

        mViewModel.estimatedGasFee.observe(this, Observer { binding.tvEstimatedGasFee.text = bnbFeeText(it) })
        mViewModel.expandedAdvancedSettings.observe(this, Observer {
            if (it) binding.llAdvancedSettingsContainer.show() else binding.llAdvancedSettingsContainer.hide()
        })
        // Only the style changes here; the click still reaches sendButtonClick.
        mViewModel.ableToSendGeo.observe(this, Observer { binding.sendButton.changeStyle(if (it) "blue" else "grey") })
        mViewModel.selectedWallet.observe(this, Observer {
            it?.let { binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text = it.name }
        })
        mViewModel.walletList.observe(this, Observer { mWalletsAdapter.updateData(it) })
        mViewModel.ableToExpandWallets.observe(this, WalletDropDownObserver(this))
        mViewModel.event.observe(this, SendGeoEventObserver(this))
        mViewModel.baseEvent.observe(this, SendGeoBaseEventObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // The camera permission may have changed in the system settings meanwhile.
        mViewModel.setPermissionStatus(permissionManager.getPermissionStatus(this, Manifest.permission.CAMERA))
    }

    /**
     * Lists the other wallets under the selector; picking one makes it the sending wallet.
     */
    fun clickDropDownWallet() {
        mWalletsPopup = showWalletDropDown(binding.root.findViewById(R.id.cl_selected_wallet), mWalletsAdapter)
    }

    /**
     * Adapts a lambda to GeoField.FieldTextChange for the four fields above.
     */
    private fun fieldChange(action: (String) -> Unit) = object : GeoField.FieldTextChange {
        override fun onFieldTextChange(text: String) = action(text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_QR_ADDRESS -> if (resultCode == Activity.RESULT_OK) {
                // Both the field text and the view model get the scanned address, or an empty
                // string when the extra is missing.
                val address = data?.getStringExtra("walletAddress") ?: ""
                binding.gfAddress.setText(address)
                mViewModel.onAddressTextChange(address)
            }
            CALCULATOR_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                // The calculator's amount is handled the same way: written into the field, then
                // passed to the view model.
                val amount = data?.getStringExtra("geoAmountArg") ?: ""
                binding.gfAmount.setText(amount)
                mViewModel.onGeoTextChange(amount)
            }
            // Back from the detail of the transaction just sent: the send is done.
            TRANSACTION_DETAIL_REQUEST_CODE -> finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            mViewModel.setPermissionStatus(permissionManager.getPermissionStatus(this, Manifest.permission.CAMERA))
            // An empty grantResults array, as when the request is interrupted, counts as not
            // granted.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                mViewModel.onScanQrClick()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // After a refusal, a false rationale means the user chose not to be asked again,
                // so the view model is told.
                mViewModel.neverShowAgainCameraPermissionClick()
            }
        }
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        when (popupType) {
            // CONTINUE hands over the typed password, or an empty string if absent; any other
            // action dismisses the popup.
            PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE ->
                if (action == PopupFragment.Action.CONTINUE) mViewModel.onConfirmPasswordClick(data?.getString("decryptPasswordArg") ?: "")
                else mViewModel.onDismissPopup()
            // Both outcome popups lead to the same step, whatever the action.
            PopupViewModel.PopupType.SEND_TRANSACTION_SUCCESS_TYPE,
            PopupViewModel.PopupType.SEND_TRANSACTION_ERROR_TYPE -> mViewModel.onTransactionPopupTypeAction()
            // Any action on the expired-timer popup refreshes the data.
            PopupViewModel.PopupType.SEND_GEO_TIMER_EXPIRED_TYPE -> mViewModel.refreshDataWhenTimerSendGeoExpired()
            PopupViewModel.PopupType.CAMERA_SETTINGS_TYPE ->
                if (action == PopupFragment.Action.CONTINUE) requestLocationPermissionsThroughSettings()
            else -> {}
        }
    }
}
