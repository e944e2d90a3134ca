/*
 * Hosts the claim screen. It builds ClaimRewardsViewModel from four intent extras, forwards every
 * chip tap, refresh, advanced-settings toggle and gas field edit to it, and renders its LiveData
 * back onto the binding. The claim advances only through a chain of popups: onPopupAction turns a
 * CONTINUE on CLAIM_REWARD_TYPE, then on CONFIRM_SEND_GEO_TYPE with the password, into the next
 * view model step. One-shot events go to ClaimRewardsObserver.
 */
package com.zalnera.geocash.ui.home.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse
import com.zalnera.geocash.databinding.ActivityClaimRewardsBinding
import com.zalnera.geocash.ui.home.viewmodel.ClaimRewardsViewModel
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
 * Claims on the BSC chain the GEO that the two claim signatures grant after a rewards burn.
 */
class ClaimRewardsActivity : TrackerBaseActivity<ActivityClaimRewardsBinding>(), PopupFragment.PopupActionListener {

    /**
     * The view model is created on first access with the extras in this order. Missing address or
     * key strings become empty strings, and missing signatures are passed on as null.
     */
    private val mViewModel: ClaimRewardsViewModel by viewModel {
        parametersOf(
            intent.getStringExtra("walletAddress") ?: "",
            intent.getParcelableExtra<ClaimSignatureResponse>("claimSignature1"),
            intent.getParcelableExtra<ClaimSignatureResponse>("claimSignature2"),
            intent.getStringExtra("privateKeyArg") ?: ""
        )
    }

    override fun getLayoutResId() = R.layout.activity_claim_rewards

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets the view model and this activity as lifecycle owner before any observer
        // is registered, so layout expressions follow the same LiveData.
        binding.vm = mViewModel
        binding.lifecycleOwner = this

        // Each fee chip sends a fixed tx-type key. The txType observer below reflects the choice
        // back by highlighting the matching chip through selectFeeChip.
        binding.traderButton.setOnClickListener { mViewModel.onTraderTypeClick("TRADER_TX") }
        binding.standarButton.setOnClickListener { mViewModel.onTraderTypeClick("STANDAR_TX") }
        binding.fastButton.setOnClickListener { mViewModel.onTraderTypeClick("FAST_TX") }
        // Both refresh buttons trigger the same recalculation.
        binding.refreshManuallyButton.setOnClickListener { mViewModel.refreshButtonClick() }
        binding.refreshButton.setOnClickListener { mViewModel.refreshButtonClick() }
        binding.advancedSettingsButton.setOnClickListener { mViewModel.onOpenAdvancedSettingsClick() }
        binding.closeAdvancedSettingsButton.setOnClickListener { mViewModel.onCloseAdvancedSettingsClick() }
        binding.gfGasPrice.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onGasPriceAdvancedSettingsChange(text)
        })
        binding.gfGasLimit.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onGasLimitAdvancedSettingsChange(text)
        })
        binding.sendButton.setOnClickListener { mViewModel.claimGeoClick() }

        mViewModel.tokenClaims.observe(this, Observer { binding.geoAmountToClaim.setGeoAmount(it) })
        mViewModel.tokenClaimsBasedGeo.observe(this, Observer { binding.geoAmountToClaimBasedGeo.setGeoAmountBasedInGeo(it) })
        mViewModel.estimatedGasFee.observe(this, Observer { binding.tvEstimatedGasFee.text = bnbFeeText(it) })
        mViewModel.gasLimit.observe(this, Observer { binding.tvGasLimit.text = it })
        mViewModel.txType.observe(this, Observer { selectFeeChip(it, binding.traderButton, binding.standarButton, binding.fastButton) })
        mViewModel.expandedAdvancedSettings.observe(this, Observer {
            if (it) binding.llAdvancedSettingsContainer.show() else binding.llAdvancedSettingsContainer.hide()
        })
        // Failed or expired fee values are refreshed from the advisor's button.
        val refreshObserver = Observer<Boolean> {
            // Reads the current value of both flags rather than the emitted one, so the layout
            // stays shown while either is true. For example, errorCalculatingValues turning false
            // while expiredValidTimer is still true keeps it visible.
            if (mViewModel.errorCalculatingValues.value == true || mViewModel.expiredValidTimer.value == true) {
                binding.clRefreshLayout.show()
            } else {
                binding.clRefreshLayout.hide()
            }
        }
        mViewModel.errorCalculatingValues.observe(this, refreshObserver)
        mViewModel.expiredValidTimer.observe(this, refreshObserver)
        // Only the style changes here. The click listener stays attached in both states.
        mViewModel.ableToSendGeo.observe(this, Observer { binding.sendButton.changeStyle(if (it) "blue" else "grey") })
        mViewModel.isLoading.observe(this, Observer {
            if (it) binding.includedLoadingView.show() else binding.includedLoadingView.hide()
        })
        mViewModel.event.observe(this, ClaimRewardsObserver(this))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Only CONTINUE moves the flow on; any other action on any popup is ignored.
        if (action != PopupFragment.Action.CONTINUE) return
        when (popupType) {
            PopupViewModel.PopupType.CLAIM_REWARD_TYPE -> mViewModel.onUserConfirmClaimGeo()
            // The password comes from the popup's bundle. A missing bundle or key passes an empty
            // string.
            PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE ->
                mViewModel.onUserConfirmAgainGenerateCredentials(data?.getString("decryptPasswordArg") ?: "")
            // After a failed send, continuing recomputes the fee values.
            PopupViewModel.PopupType.SEND_TRANSACTION_ERROR_TYPE -> mViewModel.refreshButtonClick()
            else -> {}
        }
    }
}
