/*
 * Turns each claim-rewards event into an action on the observer's activity. That action is
 * showing, restyling or hiding a popup, opening the transaction detail screen, or clearing the gas
 * fields. ClaimRewardsObserver builds one handler per received event and passes it to peek. invoke
 * returns true after whichever branch runs.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent
import android.os.Bundle

import com.zalnera.geocash.R
import com.zalnera.geocash.ui.home.event.ClaimRewardsEvent
import com.zalnera.geocash.ui.home.viewmodel.TokenType
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.util.TRANSACTION_DETAIL_REQUEST_CODE

/**
 * VIEW - ClaimRewardsEventHandler
 *
 * This is the event handler that will handle and process all different events
 */
internal class ClaimRewardsEventHandler(private val observer: ClaimRewardsObserver, private val event: ClaimRewardsEvent) : (ClaimRewardsEvent) -> Boolean {

    /**
     * Method to process the events: shows or hides popups, opens the transaction detail or resets the manual trader fields
     */
    override fun invoke(it: ClaimRewardsEvent): Boolean {

        // The branch is chosen from the event given to the constructor, not from the invoke
        // argument.
        when (event) {
            is ClaimRewardsEvent.ShowConfirmClaimGeoPopup -> {
                observer.activity.showActionPopupFragment(
                    PopupViewModel.PopupType.CLAIM_REWARD_TYPE,
                    observer.activity,
                    Bundle().apply {
                        // The claimed amount travels to the claim popup inside its arguments under
                        // this key.
                        putParcelable("geoAmountPopupArgParcel", event.geoAmountSymbol)
                    }
                )
            }

            is ClaimRewardsEvent.ShowNotEnoughBalanceTransactionErrorPopup -> {
                // The visible popup is hidden first, and these error popups are shown with null as
                // the second argument.
                observer.activity.hideVisiblePopup()
                observer.activity.showActionPopupFragment(PopupViewModel.PopupType.SEND_GEO_NOT_ENOUGH_BALANCE_ERROR_TYPE, null)
            }

            is ClaimRewardsEvent.ShowOutOfGasTransactionErrorPopup -> {
                observer.activity.hideVisiblePopup()
                observer.activity.showActionPopupFragment(PopupViewModel.PopupType.OUT_OF_GAS_ERROR_TYP, null)
            }

            is ClaimRewardsEvent.ShowTransactionErrorPopup -> {
                // Unlike the other error branches, this one does not hide the visible popup and
                // passes the activity instead of null.
                observer.activity.showActionPopupFragment(PopupViewModel.PopupType.SEND_TRANSACTION_ERROR_TYPE, observer.activity)
            }

            is ClaimRewardsEvent.ShowUnderpricedTransactionErrorPopup -> {
                observer.activity.hideVisiblePopup()
                observer.activity.showActionPopupFragment(PopupViewModel.PopupType.UNDERPRICED_ERROR_TYPE, null)
            }

            is ClaimRewardsEvent.ProcessClaimedSuccessful -> {
                observer.activity.startActivityForResult(
                    Intent(observer.activity, TransactionDetailActivity::class.java).apply {
                        // apply clears swapDirection on the event's own transaction object before
                        // that object is put into the intent.
                        putExtra("transactionArg", event.transaction.apply {
                            swapDirection = ""
                        })
                        putExtra("walletAddress", event.address)
                        putExtra("tokenTypeArg", TokenType.GEO.toString())
                    }, TRANSACTION_DETAIL_REQUEST_CODE
                )
                // The claim screen closes right after the detail screen is launched.
                observer.activity.finish()
            }

            is ClaimRewardsEvent.ResetManualTraderValues -> {
                observer.activity.binding.gfGasLimit.setText("")
                observer.activity.binding.gfGasPrice.setText("")
            }

            is ClaimRewardsEvent.ShowCredentialsPopup -> {
                observer.activity.showActionPopupFragment(PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE, observer.activity)
            }

            is ClaimRewardsEvent.ShowWrongPasswordPopup -> {
                // popupFragment may be null; in that case nothing is restyled and no error message
                // appears.
                val popup = observer.activity.popupFragment
                popup?.apply {
                    // The popup is put back into the credentials style before the wrong-password
                    // message is shown in its edit field.
                    changeStyle(PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE)
                    showHideEditFieldMessageError(observer.activity.getString(R.string.password_not_correct_popup_text))
                }
            }
            is ClaimRewardsEvent.HideCurrentPopup -> {
                observer.activity.hideVisiblePopup()
            }
        }
        return true
    }
}
