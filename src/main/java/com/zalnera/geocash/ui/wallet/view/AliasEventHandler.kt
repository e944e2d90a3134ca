/*
 * Turns each alias screen event into a UI action on the observer's AliasFragment: success and
 * error popups, navigation to the referral code screen, or ending the flow through the hosting
 * LoadWalletActivity. AliasEventObserver builds one handler per event and passes it to peek, and
 * the handler always answers true.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.AliasEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

internal class AliasEventHandler(
  private val observer: AliasEventObserver,
  private val event: AliasEvent
) : (AliasEvent) -> Boolean {

  /**
   * Branches on the event captured at construction, not on the parameter; because that property is
   * a private val, the branches below can smart-cast it.
   */
  override fun invoke(event: AliasEvent): Boolean {
    when (this.event) {
      is AliasEvent.ShowSuccessAliasPopup -> {
        observer.fragment.showActionPopupFragment(
          PopupViewModel.PopupType.ALIAS_POPUP_SUCCESS,
          observer.fragment
        )
      }
      is AliasEvent.NavigateToReferralScreen -> {
        // The referral screen receives REFERRAL_CODE as its action, plus the wallet address
        // carried by the event.
        val bundle = Bundle().apply {
          putParcelable("addLoadAction", AddWallet.REFERRAL_CODE)
          putString("walletAddress", this@AliasEventHandler.event.address)
        }
        NavHostFragment.findNavController(observer.fragment).navigate(R.id.action_aliasFragment_to_referralCodeFragment, bundle)
      }
      is AliasEvent.ShowAlreadyExistAliasPopup -> {
        observer.fragment.showActionPopupFragment(
          PopupViewModel.PopupType.ALIAS_POPUP_ERROR,
          null
        )
      }
      is AliasEvent.ShowErrorAliasPopup -> {
        observer.fragment.showActionPopupFragment(
          PopupViewModel.PopupType.GENERIC_POPUP_ERROR,
          null
        )
      }
      is AliasEvent.FinishEditAliasProcess -> {
        (observer.fragment.activity as LoadWalletActivity).createdWallet()
      }
      is AliasEvent.ShowSuccessEditAliasPopup -> {
        observer.fragment.showActionPopupFragment(
          PopupViewModel.PopupType.EDIT_ALIAS_POPUP_SUCCESS,
          observer.fragment
        )
      }
    }
    return true
  }

}
