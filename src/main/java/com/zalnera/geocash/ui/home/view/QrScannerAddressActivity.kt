/*
 * Runs a camera QR scanner and hands the decoded text back to the calling screen as an activity
 * result. onCreate binds the view model and registers this activity as the scanner's result
 * handler, and the camera runs only between onResume and onPause. Each scan ends the activity:
 * text the view model accepts is returned as a "walletAddress" extra with RESULT_OK, and any other
 * text returns RESULT_FIRST_USER with no data.
 */
package com.zalnera.geocash.ui.home.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityQrScannerAddressBinding
import com.zalnera.geocash.ui.home.viewmodel.QrScannerAddressViewModel
import com.zalnera.geocash.util.HAPTIC_ERROR_DURATION
import com.zalnera.geocash.util.HAPTIC_SUCCESS_DURATION
import com.zalnera.geocash.util.vibrate
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QrScannerAddressActivity : TrackerBaseActivity<ActivityQrScannerAddressBinding>(),
    ZXingScannerView.ResultHandler {

    /**
     * Resolved through Koin with an empty parameter set, so the view model needs no runtime
     * arguments here.
     */
    private val mViewModel: QrScannerAddressViewModel by viewModel { parametersOf() }

    override fun getLayoutResId() = R.layout.activity_qr_scanner_address

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.vm = mViewModel
        // Gives the layout's bound expressions this activity's lifecycle to observe with.
        binding.lifecycleOwner = this

        isSwipeNavigation = true

        initQrScanner()
    }

    private fun initQrScanner() {
        binding.scannerFragment.setResultHandler(this)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with stopCamera in onPause, so the camera is held only while this screen is in the
        // foreground.
        binding.scannerFragment.startCamera()
    }

    override fun onPause() {
        super.onPause()
        binding.scannerFragment.stopCamera()
    }

    override fun handleResult(rawResult: Result?) {
        // A null result or null text is checked as an empty string, and a null vm makes the
        // comparison false, so both take the error path.
        if (binding.vm?.onAddressDetected(rawResult?.text ?: "") == true) {
            vibrate(this, HAPTIC_SUCCESS_DURATION.toLong())
            val resultIntent = Intent()
            val address = rawResult?.text ?: ""
            // Strip the "ethereum:" URI scheme so only the address is returned
            resultIntent.putExtra("walletAddress", if (address.isNotEmpty() && address.contains("ethereum:")) address.split(":")[1] else address)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            return
        }
        vibrate(this, HAPTIC_ERROR_DURATION.toLong())
        // Finishes without an intent, so the caller gets no address for a rejected scan.
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }
}
