/*
 * Maps each ExchangeEvent delivered to this Observer onto an action in ExchangeActivity: opening
 * or restyling popups, clearing the manual gas fields, or opening the transaction detail screen
 * after a successful exchange. Events pass through peek, and one when has a branch for all
 * fourteen ExchangeEvent subclasses, so a new subclass does nothing until it gets a branch here.
 * Confirm and credentials requests share one popup type, and most error popups first hide whatever
 * popup is showing.
 */
package com.zalnera.geocash.ui.swap

import android.content.Intent
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.view.TransactionDetailActivity
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.util.TRANSACTION_DETAIL_REQUEST_CODE

class ExchangeEventObserver<T>(private val activity: ExchangeActivity) : Observer<ExchangeEvent> {
    override fun onChanged(event: ExchangeEvent?) {
        // Null events are ignored; the block ends in true, and that is the value peek receives.
        event?.peek {
            when (event) {
                is ExchangeEvent.ShowConfirmExchangeGeoPopup -> {
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE,
                        activity
                    )
                }
                is ExchangeEvent.ShowCredentialsPopup -> {
                    // Credentials requests reuse the confirm popup type with the activity as the
                    // second argument, so this event and ShowConfirmExchangeGeoPopup produce the
                    // same popup.
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE,
                        activity
                    )
                }

                is ExchangeEvent.ShowNotEnoughBalanceTransactionErrorPopup -> {
                    // The balance, gas and underpriced errors hide the current popup first and
                    // pass null as the second argument, while ShowTransactionErrorPopup opens its
                    // popup without hiding and passes the activity.
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.SEND_GEO_NOT_ENOUGH_BALANCE_ERROR_TYPE,
                        null
                    )
                }

                is ExchangeEvent.ShowOutOfGasTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.OUT_OF_GAS_ERROR_TYP,
                        null
                    )
                }

                is ExchangeEvent.ShowTransactionErrorPopup -> {
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.SEND_TRANSACTION_ERROR_TYPE,
                        activity
                    )
                }

                is ExchangeEvent.ShowUnderpricedTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.UNDERPRICED_ERROR_TYPE,
                        null
                    )
                }

                is ExchangeEvent.ProcessExchangeSuccessful -> {
                    val mIntent =
                        Intent(
                            activity,
                            TransactionDetailActivity::class.java
                        )
                    // The extra keys must match the names TransactionDetailActivity reads.
                    mIntent.putExtra("transactionArg", event.transaction)
                    mIntent.putExtra("walletAddress", event.address)
                    mIntent.putExtra("tokenTypeArg", event.tokenType)
                    // Because the detail screen is started for a result, its reply reaches the
                    // activity's onActivityResult under TRANSACTION_DETAIL_REQUEST_CODE; the
                    // transaction extra compiles only because Transaction matches one of Intent's
                    // putExtra overloads, such as Parcelable or Serializable.
                    activity.startActivityForResult(mIntent, TRANSACTION_DETAIL_REQUEST_CODE)
                }

                is ExchangeEvent.ResetManualTraderValues -> {
                    // Empty strings clear both manual gas inputs.
                    activity.binding.gfGasLimit.setText("")
                    activity.binding.gfGasPrice.setText("")
                }

                is ExchangeEvent.ShowWrongPasswordPopup -> {
                    // This does nothing when no popup fragment exists; otherwise it puts the popup
                    // back into the confirm style and shows the wrong-password message on its edit
                    // field.
                    activity.popupFragment?.let {
                        it.changeStyle(PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE)
                        val messageError = activity.getString(R.string.password_not_correct_popup_text)
                        it.showHideEditFieldMessageError(messageError)
                    }
                }
                is ExchangeEvent.HideCurrentPopup -> activity.hideVisiblePopup()

                is ExchangeEvent.ShowLiquidityPopup -> activity.showActionPopupFragment(
                    PopupViewModel.PopupType.LIQUIDITY_FEE_TYPE,null
                )

                is ExchangeEvent.ShowMinimumRweceivedPopup -> activity.showActionPopupFragment(
                    PopupViewModel.PopupType.MINIMUM_RECEIVE_EXCHANGE_TYPE,null
                )

                is ExchangeEvent.ShowGenericErrorPopup -> activity.showActionPopupFragment(
                    PopupViewModel.PopupType.GENERIC_POPUP_ERROR,null
                )

                is ExchangeEvent.ShowTransactionToLowPopup -> activity.showActionPopupFragment(
                    PopupViewModel.PopupType.TRANSACTION_TO_LONGER_TYPE,activity
                )
            }
            true
        }
    }
}
