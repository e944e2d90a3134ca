/*
 * Runs the BNB/GEO swap screen. Typing in either amount field and taps on the max, direction,
 * receive and swap buttons are all sent to SwapGeoViewModel. LiveData from that view model drives
 * the two balance labels, the two loading spinners, the swap button's text and style, and one-off
 * events, which SwapGeoEventObserver handles. SwapGeoTextWatcher and SwapGeoEventObserver both
 * receive this activity. A good result from the approve screen asks for a fresh quote, and a good
 * result from the exchange screen closes this screen with RESULT_OK.
 */
package com.zalnera.geocash.ui.swap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivitySwapGeoBinding
import com.zalnera.geocash.util.APPROVE_ALLOWANCE_REQUEST_CODE
import com.zalnera.geocash.util.EXCHANGE_GEO_REQUEST_CODE
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.coroutines.CoroutineContext

/**
 * Quotes a BNB/GEO swap for one wallet and leads to the approve or exchange screen.
 */
class SwapGeoActivity : TrackerBaseActivity<ActivitySwapGeoBinding>(), CoroutineScope {

    /**
     * Coroutines launched in this activity's scope run on the main thread, where views may be
     * touched.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * The view model gets the wallet address from the launching intent's extras. A missing intent
     * or extra gives an empty string, not null.
     */
    val mViewModel: SwapGeoViewModel by viewModel { parametersOf(intent?.extras?.getString("walletAddress") ?: "") }

    /** True while amounts are set from code, so the text watcher does not ask for a new quote. */
    var mDisabledDebounce = false

    override fun getLayoutResId(): Int = R.layout.activity_swap_geo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        // One watcher instance serves both amount fields.
        val textWatcher = SwapGeoTextWatcher(this)
        binding.etFromAmount.addTextChangedListener(textWatcher)
        binding.etToAmount.addTextChangedListener(textWatcher)
        binding.tvMaxBalanceButton.setOnClickListener { mViewModel.onMaxBalanceFromClick() }
        binding.changeSwapDirectionButton.setOnClickListener { mViewModel.onChangeSwapDirectionClick() }
        binding.fromReceiveErrorText.setOnClickListener { mViewModel.onReceiveGeosClick() }
        binding.swapGeoButton.setOnClickListener { mViewModel.onSwapApproveButtonClick() }
        // The symbols follow mSwapDirection only when changeSwapIcons is called, here once at
        // start.
        changeSwapIcons(mViewModel.mSwapDirection)

        mViewModel.balanceFrom.observe(this, Observer {
            // Amount and unit are joined by a space before filling balance_swap_label; for
            // example, "1.5" and "BNB" give "1.5 BNB".
            binding.tvBalanceFrom.text = getString(R.string.balance_swap_label, it.formattedAmounnt + " " + it.geoUnit)
        })
        mViewModel.balanceTo.observe(this, Observer {
            binding.tvBalanceTo.text = getString(R.string.balance_swap_label, it.formattedAmounnt + " " + it.geoUnit)
        })
        mViewModel.calculatingFrom.observe(this, Observer { if (it) binding.loadingFrom.show() else binding.loadingFrom.hide() })
        mViewModel.calculatingTo.observe(this, Observer { if (it) binding.loadingTo.show() else binding.loadingTo.hide() })
        // TO_APPROVE labels the button approve, and every other condition labels it swap. Only
        // TO_EXCHANGE_NO_CONDITIONS turns it grey, so TO_APPROVE gives a blue approve button.
        mViewModel.conditions.observe(this, Observer { condition ->
            binding.swapGeoButton.setText(getString(
                if (condition == SwapGeoViewModel.SwapGeoConditions.TO_APPROVE) R.string.approve_button_text else R.string.swap_geo_title
            ))
            binding.swapGeoButton.changeStyle(
                if (condition == SwapGeoViewModel.SwapGeoConditions.TO_EXCHANGE_NO_CONDITIONS) "grey" else "blue"
            )
        })
        mViewModel.event.observe(this, SwapGeoEventObserver(this))
    }

    /**
     * Only the two symbol labels change: BNB_TO_GEO reads BNB then GEO, and any other direction
     * reads GEO then BNB.
     */
    fun changeSwapIcons(swapDirection: SwapGeoDirection) {
        val bnbToGeo = swapDirection == SwapGeoDirection.BNB_TO_GEO
        binding.tvFromSymbol.text = if (bnbToGeo) "BNB" else "GEO"
        binding.tvToSymbol.text = if (bnbToGeo) "GEO" else "BNB"
    }

    /**
     * The text is set even when the label is being hidden, so it is already in place the next time
     * it is shown.
     */
    fun showHideMessageErrorInBalanceFrom(shouldShow: Boolean, isBnb: Boolean, msg: String) {
        binding.fromReceiveErrorText.text = msg
        if (shouldShow) binding.fromReceiveErrorText.show() else binding.fromReceiveErrorText.hide()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either screen are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The allowance is in place now: quote the typed amount again so the exchange step opens.
            APPROVE_ALLOWANCE_REQUEST_CODE -> mViewModel.onUserRequestConversionToSwap(
                binding.etFromAmount.text.toString(), binding.etToAmount.text.toString(), 1, false
            )
            // A finished exchange closes the swap screen and reports RESULT_OK to the screen that
            // started it.
            EXCHANGE_GEO_REQUEST_CODE -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
