/*
 * Turns each wallet rewards event into an action on the owning activity: starting another
 * activity, opening or restyling a popup, or toggling the loading view. The event is unwrapped
 * through peek and matched by type in an if-else chain, so each event runs at most one branch. It
 * holds that one activity instance and calls straight into its popup fragment, binding and popup
 * helpers.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.WalletRewardEvent
import com.zalnera.geocash.ui.maintenances.view.BlockedActivity
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import com.zalnera.geocash.ui.wallet.view.WalletInfoActivity
import com.zalnera.geocash.util.CLAIM_REWARDS_REQUEST_CODE
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

internal class WalletRewardEventObserver(private val activity: WalletRewardsActivity) : Observer<WalletRewardEvent> {

  override fun onChanged(event: WalletRewardEvent?) {
    // A null event is ignored.
    event?.let { it ->
      it.peek {
        if (it is WalletRewardEvent.NavigateToTrandactionDetail) {
          val intent = Intent(activity, TransactionDetailActivity::class.java)
          intent.putExtras(it.data)
          // The transaction details come from the event's bundle, and the address and a fixed true
          // private network flag are added on top.
          intent.putExtra("walletAddress", it.address)
          intent.putExtra("privateNetworkArg", true)
          activity.startActivity(intent)
        } else if (it is WalletRewardEvent.NavigateToWalletInfo) {
          val intent = Intent(activity, WalletInfoActivity::class.java)
          intent.putExtra("walletAddress", it.address)
          activity.startActivity(intent)
        } else if (it is WalletRewardEvent.NavigateToBlockedScreen) {
          val intent = Intent(activity, BlockedActivity::class.java)
          activity.startActivity(intent)
          activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
          // Finishing after the fade transition removes this screen from the back stack, so back
          // does not return to it.
          activity.finish()
        } else if (it is WalletRewardEvent.ShowRedeemRewardsPopup) {
          val isFromRecoverBurn = it.isFromRecoverBurn
          val type = if (isFromRecoverBurn) PopupType.REDEEM_REWARD_BY_RECOVER_BURN_TYPE else PopupType.REDEEM_REWARD_TYPE
          activity.showActionPopupFragment(type, activity, Bundle().apply {
            // An amount of zero or less leaves the bundle empty, so the popup gets no amount: for
            // example, an amount of 5 is passed, but an amount of 0 is not.
            if (it.geoAmountSymbol.amount > 0) {
              putParcelable("geoAmountPopupArgParcel", it.geoAmountSymbol)
            }
          })
        } else if (it is WalletRewardEvent.GoToClaimRewardsActivity) {
          val intent = Intent(activity, ClaimRewardsActivity::class.java)
          intent.putExtra("walletAddress", it.address)
          intent.putExtra("claimSignature1", it.claimSignature1)
          intent.putExtra("claimSignature2", it.claimSignature2)
          intent.putExtra("privateKeyArg", it.privateKey)
          activity.startActivityForResult(intent, CLAIM_REWARDS_REQUEST_CODE)
          activity.finish()
        } else if (it is WalletRewardEvent.ShowCredentialsPopup) {
          activity.showActionPopupFragment(PopupType.CONFIRM_SEND_GEO_TYPE, activity)
        } else if (it is WalletRewardEvent.ShowWrongPasswordPopup) {
          val popupFragment = activity.popupFragment
          // When no popup fragment is present, the wrong-password event does nothing.
          popupFragment?.let { fragment ->
            fragment.changeStyle(PopupType.CONFIRM_SEND_GEO_TYPE)
            val errorMessage = activity.getString(R.string.password_not_correct_popup_text)
            fragment.showHideEditFieldMessageError(errorMessage)
          }
        } else if (it is WalletRewardEvent.ShowLoadingPopup) {
          // Any open popup is closed first so it does not sit over the loading view.
          activity.hideVisiblePopup()
          activity.binding.includedLoadingView.show()
        } else if (it is WalletRewardEvent.HideLoadingPopup) {
          activity.binding.includedLoadingView.hide()
        } else if (it is WalletRewardEvent.ShowGenericErrorPopup) {
          activity.showActionPopupFragment(PopupType.GENERIC_POPUP_ERROR, null)
        } else if (it is WalletRewardEvent.ShowNotEnoughBnbPopup) {
          activity.showActionPopupFragment(PopupType.NOT_ENOUGH_BNB_TYPE, null)
        } else if (it is WalletRewardEvent.ShowNotEnoughGeoPopup) {
          activity.showActionPopupFragment(PopupType.NOT_ENOUGH_REWARDS_TYPE, null)
        }
        // The block yields true whichever branch ran, including when the event matched none.
        true
      }
    }
  }
}
