/*
 * Reacts to encryption screen events on EncryptionWalletFragment by toggling the loading view,
 * showing the wallet error popup, or navigating onward with the wallet data in a Bundle. The
 * continue event leads to the created-wallet screen, while the next-step event picks the QR or
 * private key load screen from the event's action. The observer builds one handler per event, and
 * the handler always returns true.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.EncryptionWalletEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

internal class EncryptionWalletEventHandler(
  private val observer: EncryptionWalletEventObserver,
  private val event: EncryptionWalletEvent
) : (EncryptionWalletEvent) -> Boolean {

  override fun invoke(event: EncryptionWalletEvent): Boolean {
    when (this.event) {
      is EncryptionWalletEvent.ContinueEvent -> {
        // The created-wallet screen gets the address, password and action; these key strings must
        // match what that screen reads.
        val bundle: Bundle? = Bundle().apply {
          putString("walletAddress", this@EncryptionWalletEventHandler.event.address)
          putString("walletPasswordArg", this@EncryptionWalletEventHandler.event.password)
          putParcelable("addLoadAction", this@EncryptionWalletEventHandler.event.action)
        }
        NavHostFragment.findNavController(observer.fragment).navigate(R.id.action_load_encryption_to_created, bundle)
      }
      is EncryptionWalletEvent.ShowLoadingEvent -> {
        observer.fragment.showHideLoadingView(this.event.showLoading)
      }
      is EncryptionWalletEvent.ShowErrorCreatingWallet -> {
        observer.fragment.showActionPopupFragment(
          PopupViewModel.PopupType.LOAD_WALLET_ERROR_TYPE, null
        )
      }
      is EncryptionWalletEvent.NavigateToNextStep -> {
        // The encryption key travels under the key encryptPassword, beside the wallet name and the
        // action.
        val bundle = Bundle().apply {
          putString("nameWallet", this@EncryptionWalletEventHandler.event.nameWallet)
          putString("encryptPassword", this@EncryptionWalletEventHandler.event.encryptionKey)
          putParcelable("addLoadAction", this@EncryptionWalletEventHandler.event.action)
        }
        val navController = NavHostFragment.findNavController(observer.fragment)
        // Only LOAD_QR and LOAD_PRIVATE_KEY have a destination here.
        when (this.event.action) {
          AddWallet.LOAD_QR -> {
            bundle.putParcelable("addLoadAction", this@EncryptionWalletEventHandler.event.action)
            navController.navigate(R.id.action_load_encryption_to_qr, bundle)
          }
          AddWallet.LOAD_PRIVATE_KEY -> {
            bundle.putParcelable("addLoadAction", this@EncryptionWalletEventHandler.event.action)
            navController.navigate(R.id.action_load_encryption_to_privatekey, bundle)
          }
          else -> {
          }
        }
      }
    }
    return true
  }
}
