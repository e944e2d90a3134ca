/*
 * Confirms and sends a swap. Three intent strings (wallet address, input amount with fee and swap
 * direction) seed ExchangeViewModel. Clicks and gas field edits go to it, and its LiveData redraw
 * the amounts, fee, chips, loading view and panels. Each quote is scaled per token according to
 * geoSwapDirection. The send goes through a password popup whose Continue hands the password to
 * the view model, and events are handled by ExchangeEventObserver. The screen ends with RESULT_OK
 * after the slow-transaction popup or on return from the transaction detail.
 */
package com.zalnera.geocash.ui.swap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityExchangeBinding
import com.zalnera.geocash.ui.home.viewmodel.ExchangeViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.util.TRANSACTION_DETAIL_REQUEST_CODE
import com.zalnera.geocash.util.bnbFeeText
import com.zalnera.geocash.util.copyToClipboard
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.selectFeeChip
import com.zalnera.geocash.util.scaleBnb
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.math.BigInteger

/**
 * Confirms and sends the swap quoted on the swap screen.
 */
class ExchangeActivity : TrackerBaseActivity<ActivityExchangeBinding>(), PopupFragment.PopupActionListener {

    /**
     * A missing extra becomes an empty string, which is passed to the view model as is.
     */
    private val mViewModel: ExchangeViewModel by viewModel {
        parametersOf(
            intent?.extras?.getString("walletAddress") ?: "",
            intent?.extras?.getString("amountInWithFeeArg") ?: "",
            intent?.extras?.getString("swapDirectionArg") ?: ""
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_exchange

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        binding.traderButton.setOnClickListener { mViewModel.onTraderTypeClick("TRADER_TX") }
        binding.standarButton.setOnClickListener { mViewModel.onTraderTypeClick("STANDAR_TX") }
        binding.fastButton.setOnClickListener { mViewModel.onTraderTypeClick("FAST_TX") }
        binding.advancedSettingsButton.setOnClickListener { mViewModel.onOpenAdvancedSettingsClick() }
        binding.closeAdvancedSettingsButton.setOnClickListener { mViewModel.onCloseAdvancedSettingsClick() }
        binding.refreshManuallyButton.setOnClickListener { mViewModel.refreshButtonClick() }
        binding.refreshButton.setOnClickListener { mViewModel.refreshButtonClick() }
        // Clicks are forwarded whatever ableToExchange says; that value only restyles the button.
        binding.exchangeButton.setOnClickListener { mViewModel.exchangeBnbGeoClick() }
        binding.tvMinimumReceivedLabel.setOnClickListener { mViewModel.onMinimumReceivedTextClick() }
        binding.tvLiquidityLabel.setOnClickListener { mViewModel.onLiquidityTextClick() }
        binding.gfGasPrice.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onGasPriceAdvancedSettingsChange(text)
        })
        binding.gfGasLimit.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onGasLimitAdvancedSettingsChange(text)
        })

        mViewModel.swapDataView.observe(this, Observer { swapData ->
            val bnbToGeo = mViewModel.geoSwapDirection.value == SwapGeoDirection.BNB_TO_GEO
            // For BNB_TO_GEO, amountInWithFee and fee use scaleBnb, while optimalAmount and
            // amountOutMin use scaleGeo; the other direction swaps the two.
            val scaleFrom = { amount: BigInteger -> if (bnbToGeo) scaleBnb(amount) else scaleGeo(amount) }
            val scaleTo = { amount: BigInteger -> if (bnbToGeo) scaleGeo(amount) else scaleBnb(amount) }
            binding.tokenFrom.setGeoAmount(scaleFrom(swapData.amountInWithFee))
            binding.tokenTo.setGeoAmount(scaleTo(swapData.optimalAmount))
            binding.smallGeoamountFrom.setGeoAmount(scaleFrom(swapData.amountInWithFee))
            binding.smallGeoamountTo.setGeoAmount(scaleTo(swapData.optimalAmount))
            // The minimum received is in the target token, while the fee is in the source token.
            binding.geoAmountMinimumReceived.setGeoAmount(scaleTo(swapData.amountOutMin))
            binding.geoAmountLiquidityFee.setGeoAmount(scaleFrom(swapData.fee))
        })
        mViewModel.textButton.observe(this, Observer {
            // A negative amount means there is no quote yet.
            if (it.amount >= 0) binding.exchangeButton.setText(getString(R.string.swap_geo_title) + " " + it.formattedAmounnt + " " + it.geoUnit)
        })
        mViewModel.estimatedGasFee.observe(this, Observer { binding.tvEstimatedGasFee.text = bnbFeeText(it) })
        mViewModel.gasLimit.observe(this, Observer { binding.tvGasLimit.text = it })
        mViewModel.txType.observe(this, Observer { selectFeeChip(it, binding.traderButton, binding.standarButton, binding.fastButton) })
        // Only the style follows ableToExchange; the button's enabled state is not changed here.
        mViewModel.ableToExchange.observe(this, Observer { binding.exchangeButton.changeStyle(if (it) "blue" else "grey") })
        mViewModel.isLoading.observe(this, Observer {
            if (it) binding.includedLoadingView.show() else binding.includedLoadingView.hide()
        })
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
        mViewModel.event.observe(this, ExchangeEventObserver<Any>(this))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Cancel and dismiss of any popup are ignored on this screen.
        if (action != PopupFragment.Action.CONTINUE) return
        when (popupType) {
            PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE ->
                data?.getString("decryptPasswordArg")?.let { mViewModel.onUserConfirmExchangeGeoBnb(it) }
            PopupViewModel.PopupType.TRANSACTION_TO_LONGER_TYPE -> {
                // The transaction is still pending: its hash is copied so the user can follow it.
                copyToClipboard(this, mViewModel.retrieveTempHashToLow(), getString(R.string.popup_copied_text))
                // RESULT_OK is returned even though the swap is still pending.
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the sent transaction's detail: the swap is done.
        if (requestCode == TRANSACTION_DETAIL_REQUEST_CODE) {
            // The detail screen's own result code is ignored, so any return from it ends this
            // screen with RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
