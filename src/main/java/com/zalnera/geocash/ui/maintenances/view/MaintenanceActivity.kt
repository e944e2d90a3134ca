/*
 * Maintenance screen: its title and message follow the mode passed in the intent, and it lists the
 * wallets stored on the device. MaintenanceViewModel is built from the mode, a called flag and a
 * status message. Its maintenanceState picks the title and decides whether the home button shows,
 * and system status notices are forwarded to it. Wallet cards report eye, QR and copy taps. The
 * eye tap goes to the view model, whose password popup answers through onPopupAction, while QR and
 * copy act directly here.
 */
package com.zalnera.geocash.ui.maintenances.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.databinding.ActivityMaintenanceBinding
import com.zalnera.geocash.ui.maintenances.viewmodel.MaintenanceViewModel
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.util.PRIVATE_KEY_ARG
import com.zalnera.geocash.util.copyToClipboard
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.parametersOf

/**
 * Full or light maintenance, or no connection: the message, the local wallets (private key after
 * the password, QR, copy address) and, once the service is back, the way home.
 */
class MaintenanceActivity : TrackerBaseActivity<ActivityMaintenanceBinding>(),
    PopupFragment.PopupActionListener, MaintenanceWalletAdapter.WalletCardListener {

    /**
     * Built on first use: the provider is invoked with the mode, the called flag and the status
     * message from the intent, and its result is cast to MaintenanceViewModel.
     */
    val mViewModel: MaintenanceViewModel by lazy {
        MaintenanceViewModelProvider(this, null) {
            parametersOf(
                intent.getStringExtra("maintenanceModeArg") ?: "",
                intent.getBooleanExtra("maintenanceCalledArg", false),
                intent.getStringExtra("maintenanceStatusMsgArg") ?: ""
            )
        }() as MaintenanceViewModel
    }
    val adapter: MaintenanceWalletAdapter by lazy { MaintenanceWalletAdapter(this) }
    var compositeDisposable: CompositeDisposable? = null

    override fun getLayoutResId() = R.layout.activity_maintenance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        // Card taps for eye, QR and copy come back to the WalletCardListener methods of this
        // activity.
        adapter.setWalletListener(this)
        binding.rvWallets.layoutManager = LinearLayoutManager(this)
        binding.rvWallets.adapter = adapter
        binding.btnGoHome.setOnClickListener { mViewModel.onGoHomeClick() }
        mViewModel.event.observe(this, MaintenanceNoConnectionObserver(this))
        mViewModel.walletListState.observe(this, Observer { state ->
            adapter.updateData(state.walletList.orEmpty().toMutableList())
        })
        mViewModel.maintenanceMsg.observe(this, Observer { msg ->
            if (msg.isNotEmpty()) binding.tvMaintenanceMsg.text = msg
        })
        // OFFLINE_MODE gets the offline title, LIGHT_MAINTENANCE the light title, and any other
        // mode string the full maintenance title.
        mViewModel.maintenanceState.observe(this, Observer { state ->
            binding.tvMaintenanceTitle.setText(
                when (state.maintenanceMode) {
                    "OFFLINE_MODE" -> R.string.maintenance_offline_title
                    "LIGHT_MAINTENANCE" -> R.string.maintenance_light_title
                    else -> R.string.maintenance_title
                }
            )
            // The default offline text appears only when no status message is set, so a message
            // from the service is never overwritten.
            if (state.maintenanceMode == "OFFLINE_MODE" && mViewModel.maintenanceMsg.value.isNullOrEmpty()) {
                binding.tvMaintenanceMsg.setText(R.string.maintenance_offline_text)
            }
            // Home is offered once the data is back (light mode), never in full maintenance.
            if (state.maintenanceMode == "LIGHT_MAINTENANCE" || state.dataLoaded) binding.btnGoHome.show()
            else binding.btnGoHome.hide()
        })
    }

    override fun onSystemStatusNotified(status: String, msg: String) {
        // Only the status reaches the view model; the message is dropped.
        mViewModel.onSystemStatusNotified(status)
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Only a CONTINUE on the password popup is handled; the typed password, or an empty one if
        // missing, goes to the view model.
        if (action == PopupFragment.Action.CONTINUE && popupType == PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE) {
            mViewModel.onConfirmPasswordClick(data?.getString("decryptPasswordArg") ?: "")
        }
    }

    override fun onWalletEyeIconClick(wallet: Wallet) {
        mViewModel.onWalletEyeClick(wallet)
    }

    override fun onGenerateQrClick(pk: String) {
        // The key goes to the QR popup in a Bundle under PRIVATE_KEY_ARG.
        showActionPopupFragment(PopupViewModel.PopupType.PRIVATE_KEY_QR, this, Bundle().apply { putString(PRIVATE_KEY_ARG, pk) })
    }

    override fun onCopyAddressToClipboardClick(address: String) {
        copyToClipboard(this, address, getString(R.string.popup_copied_text))
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy; nothing happens when it was never set.
        compositeDisposable?.dispose()
        super.onDestroy()
    }
}
