/*
 * Drives the created-wallet screen from its events: result, clipboard and error popups on
 * CreatedWalletFragment, then, at the end, either navigation to the alias screen or finishing
 * through LoadWalletActivity. CreatedWalletEventObserver builds each handler for a single event,
 * and the handler always returns true.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.CreatedWalletEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

internal class CreatedWalletEventHandler(
  private val observer: CreatedWalletEventObserver,
  private val event: CreatedWalletEvent
) : (CreatedWalletEvent) -> Boolean {

  /**
   * The parameter is not read; the branches use the event given at construction.
   */
  override fun invoke(it: CreatedWalletEvent): Boolean {
    when (this.event) {
      is CreatedWalletEvent.ShowCreateLoadWalletEvent -> {
        // CREATE shows the created popup, and every other action shows the loaded popup.
        observer.fragment.showActionPopupFragment(
          if (event.action == AddWallet.CREATE)
            PopupViewModel.PopupType.WALLET_CREATED_TYPE
          else PopupViewModel.PopupType.WALLET_LOADED_TYPE,
          observer.fragment
        )
      }
      is CreatedWalletEvent.ShowPopupFragmentEvent -> {
        observer.fragment.showActionPopupFragment(
          PopupViewModel.PopupType.COPY_CLIPBOARD_TYPE,
          observer.fragment
        )
      }
      is CreatedWalletEvent.ShowErrorWallet -> {
        observer.fragment.showActionPopupFragment(
          PopupViewModel.PopupType.LOAD_WALLET_ERROR_TYPE,
          observer.fragment
        )
      }
      is CreatedWalletEvent.FinishCreateLoadProcess -> {
        // With the alias flow, the alias screen gets ALIAS and the wallet address; otherwise the
        // hosting activity completes the flow, and it must be a LoadWalletActivity or the cast
        // throws.
        if (event.shoudlShowAliasFlow) {
          val bundle = Bundle().apply {
            putParcelable("addLoadAction", AddWallet.ALIAS)
            putString("walletAddress", event.address)
          }
          NavHostFragment.findNavController(observer.fragment).navigate(R.id.action_createdWalletFragment_to_aliasFragment, bundle)
        } else {
          (observer.fragment.activity as LoadWalletActivity).createdWallet()
        }
      }
    }
    return true
  }
}
