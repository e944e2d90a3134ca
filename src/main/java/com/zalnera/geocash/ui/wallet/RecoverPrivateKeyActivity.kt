/*
 * Lets the user choose one of their wallets and recover its private key. The recover button opens
 * the confirm-password popup, and the password entered there goes to RecoverPrivateKeyViewModel.
 * RecoverPrivateKeyEventObserver handles that view model's events. The selected wallet's name
 * comes from selectedWallet, and ableToExpandWallets is passed to
 * RecoverPrivateKeyWalletArrowObserver. clickDropDownWallet builds a popup menu from the current
 * wallet list and reports the chosen wallet back to the view model.
 */
package com.zalnera.geocash.ui.wallet

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.zalnera.geocash.R
import com.zalnera.geocash.core.TrackerBaseActivity
import com.zalnera.geocash.databinding.ActivityRecoverPrivateKeyBinding
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.viewmodel.RecoverPrivateKeyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Recovers and copies the private key of the selected wallet after asking for its password.
 */
class RecoverPrivateKeyActivity : TrackerBaseActivity<ActivityRecoverPrivateKeyBinding>(), PopupFragment.PopupActionListener {

    private val mViewModel: RecoverPrivateKeyViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_recover_private_key

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = mViewModel
        binding.lifecycleOwner = this
        isSwipeNavigation = true

        binding.recoverButton.setOnClickListener {
            showActionPopupFragment(PopupViewModel.PopupType.CONFIRM_PASSWORD_TYPE, this)
        }
        // A null selection leaves the previous name on screen.
        mViewModel.selectedWallet.observe(this, Observer {
            it?.let { binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text = it.name }
        })
        mViewModel.ableToExpandWallets.observe(this, RecoverPrivateKeyWalletArrowObserver(this))
        mViewModel.event.observe(this, RecoverPrivateKeyEventObserver(this))
    }

    fun clickDropDownWallet() {
        // Nothing is shown while the wallet list has no value. The menu is built from a copy of
        // the list taken at this moment.
        val wallets = mViewModel.walletList.value?.toList() ?: return
        popupMenu {
            section {
                wallets.forEach { wallet ->
                    item {
                        label = wallet.name
                        // Each item captures its own wallet, so the callback selects exactly the
                        // row that was tapped.
                        callback = { mViewModel.onWalletSelected(wallet) }
                    }
                }
            }
        }.show(this, binding.root.findViewById<ConstraintLayout>(R.id.cl_selected_wallet))
    }

    override fun onPopupAction(action: PopupFragment.Action, data: Bundle?, popupType: PopupViewModel.PopupType) {
        // Other actions, and Continue from any other popup type, are ignored.
        if (action == PopupFragment.Action.CONTINUE && popupType == PopupViewModel.PopupType.CONFIRM_PASSWORD_TYPE) {
            // The password popup stays open after Continue, so it is closed here.
            hideVisiblePopup()
            // A missing password argument is passed on as an empty string.
            mViewModel.onUserProvidePassword(data?.getString("decryptPasswordArg") ?: "")
        }
    }
}
