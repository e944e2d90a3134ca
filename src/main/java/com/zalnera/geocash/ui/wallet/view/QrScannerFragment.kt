/*
 * Scans a QR code with the camera and passes its text to QrScannerViewModel, which replies through
 * an event stream. The fragment turns those events into error popups, a loading view, haptic
 * feedback or navigation to the created-wallet screen, and retitles itself from the view model's
 * state. The camera runs only between onResume and onPause. After a scan, this code resumes the
 * preview only through a CONTINUE or DISMISS popup action or a camera restart in onResume.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingFragment
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.databinding.FragmentQrScannerBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.QrScannerEvent
import com.zalnera.geocash.ui.wallet.state.QrScannerState
import com.zalnera.geocash.ui.wallet.viewmodel.QrScannerViewModel
import com.zalnera.geocash.util.HAPTIC_ERROR_DURATION
import com.zalnera.geocash.util.HAPTIC_SUCCESS_DURATION
import com.zalnera.geocash.util.vibrate
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QrScannerFragment : BindingFragment<FragmentQrScannerBinding>(), ZXingScannerView.ResultHandler, PopupFragment
    .PopupActionListener {

    // Arguments are read lazily when the view model is first requested, so a missing bundle or key
    // passes null for that parameter. The three values go to the Koin definition in this order.
    private val mViewModel: QrScannerViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable>("addLoadAction"),
            arguments?.getString("nameWallet"),
            arguments?.getString("encryptPassword")
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_qr_scanner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = mViewModel
        // Lets data-binding expressions in the layout observe the view model's LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setIsNavigableBack(true)
        applyMarginBottomLoadingView()
        // Events are observed with the view lifecycle, so handling stops when the view is
        // destroyed.
        binding.vm?.event?.observe(viewLifecycleOwner) { eventRef ->
            eventRef.peek {
                when (eventRef) {
                    is QrScannerEvent.ShowErrorDialog -> {
                        showActionPopupFragment(PopupViewModel.PopupType.LOAD_WALLET_ERROR_TYPE, this@QrScannerFragment)
                    }
                    is QrScannerEvent.ShowLoadingEvent -> showHideLoadingView(eventRef.showLoading)
                    is QrScannerEvent.ContinueEvent -> {
                        // Forwards the scanned address, the action parcel under the same
                        // addLoadAction key it arrived with, and the password under
                        // walletPasswordArg to the created-wallet destination.
                        with(Bundle()) {
                            putString("walletAddress", eventRef.address)
                            putParcelable("addLoadAction", eventRef.action)
                            putString("walletPasswordArg", eventRef.password)
                            NavHostFragment.findNavController(this@QrScannerFragment).navigate(
                                R.id.action_qrScannerFragment_to_createdWalletFragment,
                                this
                            )
                        }
                    }
                    is QrScannerEvent.VibrateSuccess -> vibrate(activity!!, HAPTIC_SUCCESS_DURATION.toLong())
                    is QrScannerEvent.VibrateError -> vibrate(activity!!, HAPTIC_ERROR_DURATION.toLong())
                }
                true
            }
        }
        // Each state update retitles the screen from state.action.
        binding.vm?.state?.observe(viewLifecycleOwner) { state: QrScannerState -> setTitleFragmentByAddWallet(state.action) }
        initQrScanner()
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only while the fragment is resumed, and onPause stops it when the
        // fragment leaves the foreground.
        binding.scannerFragment.startCamera()
    }

    override fun onPause() {
        super.onPause()
        binding.scannerFragment.stopCamera()
    }

    private fun initQrScanner() {
        binding.scannerFragment.setResultHandler(this)
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        when (action) {
            PopupFragment.Action.CONTINUE, PopupFragment.Action.DISMISS -> {
                // ZXingScannerView stops delivering results after handleResult, so the preview
                // resumes here once the user continues or dismisses the popup. Any other action
                // leaves scanning paused.
                binding.scannerFragment.resumeCameraPreview(this)
            }
            else -> Unit
        }
    }

    override fun handleResult(rawResult: Result?) {
        // A null result or null text is sent as an empty string, so the view model always gets a
        // non-null value.
        binding.vm?.onPrivateKeyDetected(rawResult?.text ?: "")
    }
}
