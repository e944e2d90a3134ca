/*
 * Shows and edits one wallet. The wallet is found from the "walletAddress" extra and the
 * NO_CONNECTION_MODE flag, both handed to WalletInfoViewModel as Koin parameters. User actions
 * (renaming, the main-wallet switch, revealing the private key or its QR code, deleting) go to the
 * view model. Its amount, wallet and private-key states fill the widgets, and its events go
 * through WalletInfoEventObserver. Leaving the screen takes two steps so a changed name can be
 * checked first, and popup confirmations lead either to the deletion or to the password check.
 */
package com.zalnera.geocash.ui.wallet.view

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityWalletInfoBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.WalletInfoViewModel
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.ui.widget.GeoPassword
import com.zalnera.geocash.ui.widget.GeoSwitch
import com.zalnera.geocash.util.NO_CONNECTION_MODE
import com.zalnera.geocash.util.scaleGeo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Details of one wallet: balance, rename, main-wallet switch, private key reveal and delete.
 */
class WalletInfoActivity : TrackerBaseActivity<ActivityWalletInfoBinding>(), PopupFragment.PopupActionListener {

    /**
     * If the extras are missing, the view model gets an empty address and connection mode off.
     */
    private val mViewModel: WalletInfoViewModel by viewModel {
        parametersOf(
            intent?.extras?.getString("walletAddress") ?: "",
            intent?.extras?.getBoolean(NO_CONNECTION_MODE, false) ?: false
        )
    }

    /** Set once the name has been checked, so the next back press leaves the screen. */
    private var mNameChecked = false

    override fun getLayoutResId(): Int = R.layout.activity_wallet_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        binding.gfWalletName.setFieldChangeListener(object : GeoField.FieldTextChange {
            override fun onFieldTextChange(text: String) = mViewModel.onUserChangeWalletName(text)
        })
        binding.gsMainWallet.setOnCheckSwitchListener(object : GeoSwitch.OnSwitcCheckedListener {
            override fun onCheckedChange(checked: Boolean) = mViewModel.onMainWalletChecked(checked)
        })
        // The eye icon asks the view model to reveal the key, and the secondary icon asks it for a
        // QR code.
        binding.gpPrivateKey.setClickEyeListener(object : GeoPassword.OnEyeClick {
            override fun onShowPasswordClick() = mViewModel.onShowPrivateKeyClick()
            override fun onSecondaryIconClick() = mViewModel.onGenerateQrRequest()
        })
        // The field starts locked, so the key can only be revealed through the view model's flow.
        binding.gpPrivateKey.lockPasswordField()
        binding.deleteWalletButton.setOnClickListener { mViewModel.onUserClickDeleteWallet() }

        mViewModel.amountState.observe(this, Observer { binding.geoAmount.setGeoAmount(it.amount) })
        // A null wallet is ignored, and the fields keep their current values.
        mViewModel.walletState.observe(this, Observer { wallet ->
            wallet ?: return@Observer
            binding.gfWalletName.setText(wallet.name)
            binding.gfWalletAddress.setText(wallet.address)
            // The weekly gain arrives in wei, as on the wallet card (GeoDiff).
            binding.tvDiff.text = wallet.diffGeoAggregated.toBigIntegerOrNull()
                ?.let { scaleGeo(it).run { "+$formattedAmounnt $geoUnit" } } ?: wallet.diffGeoAggregated
            binding.gsMainWallet.setChecked(wallet.isMainWallet)
        })
        // An empty key hides the field and its secondary icon. A non-empty key shows both, so the
        // QR action is only offered once a key is present.
        mViewModel.privateKeyState.observe(this, Observer { privateKey ->
            binding.gpPrivateKey.setPasswordValue(privateKey)
            if (privateKey.isEmpty()) binding.gpPrivateKey.setHiddenPassword() else binding.gpPrivateKey.setVisiblePassword()
            binding.gpPrivateKey.showHideSecondaryIcon(privateKey.isNotEmpty())
        })
        mViewModel.event.observe(this, WalletInfoEventObserver(this))
    }

    /**
     * mNameChecked is only ever set here, so from the second press on, back always leaves the
     * screen, whatever the view model did with the first one.
     */
    override fun onBackPressed() {
        // The first press saves a changed name; the view model then asks to go back again.
        if (mNameChecked) {
            super.onBackPressed()
        } else {
            mNameChecked = true
            mViewModel.checkWalletName()
        }
    }

    /**
     * Sets RESULT_OK for the starting activity before closing. The back-press path finishes
     * without setting a result here.
     */
    fun finishActivityByDeletedWallet() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        if (action != PopupFragment.Action.CONTINUE) return
        when (popupType) {
            PopupViewModel.PopupType.CONFIRM_DELETE_WALLET_TYPE -> mViewModel.userConfirmDeleteWallet()
            // A missing password argument reaches the view model as null.
            PopupViewModel.PopupType.CONFIRM_PASSWORD_TYPE -> mViewModel.onUserProvidePassword(data?.getString("decryptPasswordArg"))
            else -> Unit
        }
    }
}
