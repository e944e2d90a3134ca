/*
 * Turns each ApproveAllowanceEvent seen by this Observer into a UI action on
 * ApproveAllowanceActivity, such as opening or restyling a popup, clearing the manual gas fields
 * or finishing the activity once approval is confirmed. Each event goes through peek, and a single
 * when picks the branch by subtype. The observer keeps no state of its own; every branch works on
 * the activity's popupFragment, binding and popup helpers.
 */
package com.zalnera.geocash.ui.swap

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.swap.event.ApproveAllowanceEvent

class ApproveAllowanceEventObserver<T>(private val activity: ApproveAllowanceActivity) :
    Observer<ApproveAllowanceEvent> {
    override fun onChanged(event: ApproveAllowanceEvent?) {
        // A null event does nothing; otherwise the block runs through peek, and its last
        // expression, true, is what peek receives.
        event?.peek {
            when (event) {

                is ApproveAllowanceEvent.ShowApproveGenericError -> {
                    // The generic error popup and the confirm popup open without hiding the
                    // current popup, and they pass the activity as the second argument, unlike the
                    // error branches further down.
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.SEND_TRANSACTION_ERROR_TYPE,
                        activity
                    )
                }

                is ApproveAllowanceEvent.ShowConfirmPopupApproveAllowance -> {
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE,
                        activity
                    )
                }

                is ApproveAllowanceEvent.ShowWrongPasswordPopup -> {
                    // This acts only when a popup fragment exists; it switches that popup, which
                    // ShowLoadingPopup may have set to the loading style, back to the confirm
                    // style and then shows the wrong-password text on its edit field.
                    activity.popupFragment?.let {
                        it.changeStyle(PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE)
                        val messageError = activity.getString(R.string.password_not_correct_popup_text)
                        it.showHideEditFieldMessageError(messageError)
                    }
                }

                is ApproveAllowanceEvent.ShowLoadingPopup -> {
                    activity.popupFragment?.changeStyle(PopupViewModel.PopupType.LOADING_DECRYPT_TYPE)
                }

                is ApproveAllowanceEvent.ResetManualTraderValues -> {
                    // Empty strings clear the manual gas limit and gas price inputs.
                    activity.binding.gfGasLimit.setText("")
                    activity.binding.gfGasPrice.setText("")
                }

                is ApproveAllowanceEvent.ShowTimerExpiredApprovePopup -> {
                    // Timer expiry and the three transaction error branches below first call
                    // hideVisiblePopup and then open their own popup; the error popups pass null
                    // instead of the activity.
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.SEND_GEO_TIMER_EXPIRED_TYPE,
                        activity
                    )
                }

                is ApproveAllowanceEvent.ShowNotEnoughBalanceTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.SEND_GEO_NOT_ENOUGH_BALANCE_ERROR_TYPE,
                        null
                    )
                }

                is ApproveAllowanceEvent.ShowOutOfGasTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.OUT_OF_GAS_ERROR_TYP,
                        null
                    )
                }

                is ApproveAllowanceEvent.ShowUnderpricedTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(
                        PopupViewModel.PopupType.UNDERPRICED_ERROR_TYPE,
                        null
                    )
                }

                is ApproveAllowanceEvent.ApproveAllowanceConfirmed -> activity.finishActivityAfterReceipt()
            }
            true
        }
    }
}
