/*
 * Turns MnemonicEvent values into actions on MnemonicFragment. A continue event navigates to the
 * created-wallet screen, passing the wallet address, mnemonic, password and load action in a
 * Bundle. A loading event shows or hides the loading view, and a wallet-creation error opens the
 * load-wallet error popup. All handling runs inside the event's peek block, which ends with true.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.MnemonicEvent

class MnemonicFragmentObserver(private val fragment: MnemonicFragment) : Observer<MnemonicEvent> {
    override fun onChanged(event: MnemonicEvent) {
    event.peek(){
        when(event){
            is MnemonicEvent.ContinueEvent -> {
                val bundle = Bundle()
                bundle.putString("walletAddress", event.address)
                bundle.putString("mnemonicId", event.mnemonic)
                bundle.putString("walletPasswordArg", event.password)
                bundle.putParcelable("addLoadAction", event.action)
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.action_load_mnemonicFragment_to_createdWalletFragment,
                    bundle
                )
            }
            is MnemonicEvent.ShowLoadingEvent -> fragment.showHideLoadingView(event.showLoading)
            is MnemonicEvent.ShowErrorCreatingWallet -> {
                fragment.showActionPopupFragment(PopupViewModel.PopupType.LOAD_WALLET_ERROR_TYPE, null)
            }
        }
        true
        }

    }
}
