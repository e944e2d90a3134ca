/*
 * Sets up and sends an approval transaction. The wallet address extra seeds
 * ApproveAllowanceViewModel, and clicks and gas field edits are forwarded to it. Its LiveData fill
 * the wallet name, fee, gas limit, speed chips, approve button style, and the refresh and
 * advanced-settings panels. The send is confirmed through a password popup whose Continue hands
 * the typed password to the view model. Events go to ApproveAllowanceEventObserver and base events
 * to BaseEventObserver, and finishActivityAfterReceipt ends the screen with RESULT_OK.
 */
package com.zalnera.geocash.ui.swap

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityApproveAllowanceBinding
import com.zalnera.geocash.ui.home.viewmodel.ApproveAllowanceViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.util.bnbFeeText
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.selectFeeChip
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Approves the fee router to spend the wallet's GEO, so GEO can be swapped to BNB.
 */
class ApproveAllowanceActivity : TrackerBaseActivity<ActivityApproveAllowanceBinding>(), PopupFragment.PopupActionListener {

    /**
     * A missing extra becomes an empty address, which is passed to the view model as is.
     */
    private val mViewModel: ApproveAllowanceViewModel by viewModel {
        parametersOf(intent?.extras?.getString("walletAddress") ?: "")
    }

    override fun getLayoutResId(): Int = R.layout.activity_approve_allowance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        // The three speed chips differ only in the string they pass; the chip shown as selected
        // comes back through txType.
        binding.traderButton.setOnClickListener { mViewModel.onApproveAllowanceVelocityClick("TRADER_TX") }
        binding.standarButton.setOnClickListener { mViewModel.onApproveAllowanceVelocityClick("STANDAR_TX") }
        binding.fastButton.setOnClickListener { mViewModel.onApproveAllowanceVelocityClick("FAST_TX") }
        binding.advancedSettingsButton.setOnClickListener { mViewModel.onOpenAdvancedSettingsClick() }
        binding.closeAdvancedSettingsButton.setOnClickListener { mViewModel.onCloseAdvancedSettingsClick() }
        // Both refresh buttons run the same reload.
        binding.refreshManuallyButton.setOnClickListener { mViewModel.clickOnRefreshData() }
        binding.refreshButton.setOnClickListener { mViewModel.clickOnRefreshData() }
        binding.approveButton.setOnClickListener { mViewModel.approveButtonClick() }
        binding.gfGasPrice.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onGasPriceAdvancedSettingsChange(text)
        })
        binding.gfGasLimit.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onGasLimitAdvancedSettingsChange(text)
        })

        mViewModel.selectedWallet.observe(this, Observer { binding.tvWalletToApprove.text = it?.name ?: "" })
        mViewModel.estimatedGasFee.observe(this, Observer { binding.tvEstimatedGasFee.text = bnbFeeText(it) })
        mViewModel.gasLimit.observe(this, Observer { binding.tvGasLimit.text = it })
        mViewModel.txType.observe(this, Observer { selectFeeChip(it, binding.traderButton, binding.standarButton, binding.fastButton) })
        // Only the style follows ableToApprove; the button's enabled state is not changed here.
        mViewModel.ableToApprove.observe(this, Observer { binding.approveButton.changeStyle(if (it) "blue" else "grey") })
        mViewModel.expiredValidTimer.observe(this, Observer {
            if (it) binding.refreshManuallyButton.show() else binding.refreshManuallyButton.hide()
        })
        mViewModel.errorCalculatingValues.observe(this, Observer {
            if (it) binding.clRefreshLayout.show() else binding.clRefreshLayout.hide()
        })
        // The advanced settings and the normal fee section swap places, so exactly one of them is
        // visible.
        mViewModel.expandedAdvancedSettings.observe(this, Observer { expanded ->
            if (expanded) binding.llAdvancedSettingsContainer.show() else binding.llAdvancedSettingsContainer.hide()
            if (expanded) binding.clSettingsSend.hide() else binding.clSettingsSend.show()
        })
        mViewModel.event.observe(this, ApproveAllowanceEventObserver<Any>(this))
        mViewModel.baseEvent.observe(this, BaseEventObserver<Any>(this))
    }

    fun finishActivityAfterReceipt() {
        // Any open popup is closed before the result is set and the screen finishes.
        hideVisiblePopup()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Branches are checked in order. A CANCEL on the password popup fails the first two and
        // reaches onDismissPopup. Any action on the timer popup, even a dismiss, refreshes the
        // data and skips onDismissPopup.
        when {
            popupType == PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE && action == PopupFragment.Action.CONTINUE ->
                data?.getString("decryptPasswordArg")?.let { mViewModel.onConfirmPasswordClick(it) }
            popupType == PopupViewModel.PopupType.SEND_GEO_TIMER_EXPIRED_TYPE -> mViewModel.refreshDataWhenTimerSendGeoExpired()
            action == PopupFragment.Action.DISMISS || action == PopupFragment.Action.CANCEL -> mViewModel.onDismissPopup()
        }
    }
}
