/*
 * Turns each TransactionHistoryEvent it observes into an action on the TransactionHistoryActivity
 * it was built with: starting another screen, showing or hiding a popup, or toggling the loading
 * view. onChanged passes the event through peek, and a when over its subtypes picks either a
 * private helper or a direct showActionPopupFragment call. The helpers run inside activity.run, so
 * intents are built against that activity, and its binding and popupFragment are reached directly.
 * Some helpers also finish the activity after starting the next screen.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.TransactionHistoryEvent
import com.zalnera.geocash.ui.maintenances.view.BlockedActivity
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import com.zalnera.geocash.ui.wallet.view.WalletInfoActivity
import com.zalnera.geocash.util.ADD_DELETE_MAIN_WALLET_REQUEST_CODE
import com.zalnera.geocash.util.CLAIM_REWARDS_REQUEST_CODE
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

class TransactionHistoryEventObserver<T>(private val activity: TransactionHistoryActivity)
    : Observer<TransactionHistoryEvent> {

    override fun onChanged(event: TransactionHistoryEvent?) {
        // A null event is ignored and nothing is shown.
        event?.let {
            it.peek {
                when (event) {
                    is TransactionHistoryEvent.NavigateToTrandactionDetail -> navigateToTransactionsDetail(event)
                    is TransactionHistoryEvent.NavigateToBlockedScreen -> navigateToBlockedScreen()
                    is TransactionHistoryEvent.NavigateToSendGeo -> navigateToSendGeo(event)
                    is TransactionHistoryEvent.NavigateToReceiveGeo -> navigateToReceiveGeo(event)
                    is TransactionHistoryEvent.NavigateToWalletInfo -> navigateToWalletInfo(event)
                    is TransactionHistoryEvent.ShowNotEnoughBnbPopup -> activity.showActionPopupFragment(type = PopupType.NOT_ENOUGH_BNB_TYPE, listener = null)
                    is TransactionHistoryEvent.ShowNotEnoughRewardsPopup -> activity.showActionPopupFragment(type = PopupType.NOT_ENOUGH_REWARDS_TYPE, listener = null)
                    is TransactionHistoryEvent.ShowNotEnoughGeoPopup -> activity.showActionPopupFragment(type = PopupType.NOT_ENOUGH_GEO_BSC_TYPE, listener = null)
                    is TransactionHistoryEvent.NavigateToStatisticsScreen -> navigateToStatisticsScreen()
                    is TransactionHistoryEvent.ShowLoadingPopup -> showLoadingPopup()
                    is TransactionHistoryEvent.HideLoadingPopup -> hideLoadingPopup()
                    is TransactionHistoryEvent.ShowGenericErrorPopup -> showGenericErrorPopup()
                    is TransactionHistoryEvent.ShowRedeemRewardsPopup -> showRedeemRewardsPopup(event)
                    is TransactionHistoryEvent.ShowCredentialsPopup -> showCredentialsPopup()
                    is TransactionHistoryEvent.GoToClaimRewardsActivity -> goToClaimRewardsActivity(event)
                    is TransactionHistoryEvent.ShowWrongPasswordPopup -> showWrongPasswordPopup()
                }
                // The block hands true back to peek whichever branch ran.
                true
            }
        }
    }

    /**
     * Copies every extra in event.data into the intent, then adds the wallet address under
     * "walletAddress", the same key the send, receive, wallet-info and claim-rewards intents use.
     */
    private fun navigateToTransactionsDetail(event: TransactionHistoryEvent.NavigateToTrandactionDetail) {
        activity.run {
            val intent = Intent(this, TransactionDetailActivity::class.java)
            intent.putExtras(event.data)
            intent.putExtra("walletAddress", event.address)
            startActivity(intent)
        }
    }

    private fun navigateToBlockedScreen() {
        activity.run {
            startActivity(Intent(this, BlockedActivity::class.java))
            // The blocked screen fades in and out instead of using the default transition, and
            // finish then closes this activity so back navigation does not return to the history.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    private fun navigateToSendGeo(event: TransactionHistoryEvent.NavigateToSendGeo) {
        activity.run {
            val intent = Intent(this, SendGeoActivity::class.java)
            intent.putExtra("walletAddress", event.address)
            startActivity(intent)
        }
    }

    private fun navigateToReceiveGeo(event: TransactionHistoryEvent.NavigateToReceiveGeo) {
        activity.run {
            val intent = Intent(this, ReceiveGeoActivity::class.java)
            intent.putExtra("walletAddress", event.address)
            startActivity(intent)
        }
    }

    private fun navigateToWalletInfo(event: TransactionHistoryEvent.NavigateToWalletInfo) {
        activity.run {
            val intent = Intent(this, WalletInfoActivity::class.java)
            intent.putExtra("walletAddress", event.address)
            // Started for a result under ADD_DELETE_MAIN_WALLET_REQUEST_CODE, which lets the
            // history activity tell the wallet-info result apart from the claim-rewards one.
            startActivityForResult(intent, ADD_DELETE_MAIN_WALLET_REQUEST_CODE)
        }
    }

    private fun navigateToStatisticsScreen() {
        activity.run {
            val intent = Intent(this, StatsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun hideLoadingPopup() {
        activity.run {
            binding.includedLoadingView.hide()
        }
    }

    private fun showLoadingPopup() {
        activity.run {
            // hideVisiblePopup runs before the included loading view is made visible;
            // hideLoadingPopup only hides that view and does not touch popups.
            hideVisiblePopup()
            binding.includedLoadingView.show()
        }
    }

    private fun showGenericErrorPopup() {
        activity.showActionPopupFragment(PopupType.GENERIC_POPUP_ERROR, null)
    }

    private fun showRedeemRewardsPopup(event: TransactionHistoryEvent.ShowRedeemRewardsPopup) {
        activity.run {
            // isFromRecoverBurn true selects REDEEM_REWARD_BY_RECOVER_BURN_TYPE and false selects
            // REDEEM_REWARD_TYPE; either way the activity itself is the popup's listener.
            val popupType = if(event.isFromRecoverBurn) PopupType.REDEEM_REWARD_BY_RECOVER_BURN_TYPE else PopupType.REDEEM_REWARD_TYPE
            val bundle = Bundle()
            // The amount is only passed to the popup when there is something to redeem
            if (event.geoAmountSymbol.amount > 0.0) {
                bundle.putParcelable("geoAmountPopupArgParcel", event.geoAmountSymbol)
            }
            // The bundle is passed even when empty: an amount of 0.0 or -1.0 reaches this call
            // with no "geoAmountPopupArgParcel" entry.
            showActionPopupFragment(popupType, this, bundle)
        }
    }

    /**
     * Asks for credentials through the CONFIRM_SEND_GEO_TYPE popup with the activity as listener;
     * showWrongPasswordPopup later restyles that same popup.
     */
    private fun showCredentialsPopup() {
        activity.run {
            showActionPopupFragment(PopupType.CONFIRM_SEND_GEO_TYPE, this)
        }
    }

    /**
     * Passes the address, both claim signatures and the key from the event to
     * ClaimRewardsActivity, starts it under CLAIM_REWARDS_REQUEST_CODE, and then finishes this
     * activity.
     */
    private fun goToClaimRewardsActivity(event: TransactionHistoryEvent.GoToClaimRewardsActivity) {
        activity.run {
            val intent = Intent(this, ClaimRewardsActivity::class.java)
            intent.putExtra("walletAddress", event.address)
            intent.putExtra("claimSignature1", event.claimSignature1)
            intent.putExtra("claimSignature2", event.claimSignature2)
            intent.putExtra("privateKeyArg", event.privateKey)
            startActivityForResult(intent, CLAIM_REWARDS_REQUEST_CODE)
            finish()
        }
    }

    private fun showWrongPasswordPopup() {
        activity.run {
            // When popupFragment is null nothing happens; otherwise the open popup is switched to
            // CONFIRM_SEND_GEO_TYPE and its edit field shows the wrong-password text.
            popupFragment?.run {
                changeStyle(PopupType.CONFIRM_SEND_GEO_TYPE)
                // The observer's activity is named in full: this now refers to the popup fragment,
                // whose own activity property would otherwise be picked.
                val message = this@TransactionHistoryEventObserver.activity.getString(R.string.password_not_correct_popup_text)
                showHideEditFieldMessageError(message)
            }
        }
    }
}
