/*
 * Turns SendGeoEvent values into UI actions on SendGeoActivity. Depending on the subtype, it opens
 * a popup of a matching PopupType, restyles the popup already shown, starts another activity for a
 * result, requests the camera permission, or clears the gas fields. Started activities and the
 * permission request report back to the activity under the request codes used here, so the
 * activity's result handlers must use the same codes. Each event goes through peek, whose block
 * ends with true, and subtypes not listed here have no effect.
 */
package com.zalnera.geocash.ui.home.view

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.SendGeoEvent
import com.zalnera.geocash.ui.home.viewmodel.TokenType
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.view.CalculatorActivity
import com.zalnera.geocash.util.CALCULATOR_REQUEST_CODE
import com.zalnera.geocash.util.REQUEST_CODE_CAMERA_PERMISSION
import com.zalnera.geocash.util.REQUEST_CODE_QR_ADDRESS
import com.zalnera.geocash.util.TRANSACTION_DETAIL_REQUEST_CODE

class SendGeoEventObserver(private val activity: SendGeoActivity) :
    Observer<SendGeoEvent> {
    override fun onChanged(event: SendGeoEvent?) {
        event?.peek {
            when (event) {
                is SendGeoEvent.ShowTransactionErrorPopup -> {
                    activity.showActionPopupFragment(PopupViewModel.PopupType.SEND_TRANSACTION_ERROR_TYPE,activity)
                }
                is SendGeoEvent.ShowTransactionSuscessfullPopup -> {
                    activity.showActionPopupFragment(PopupViewModel.PopupType.SEND_TRANSACTION_SUCCESS_TYPE,activity)
                }
                is SendGeoEvent.ShowConfirmPopupSendTransaction -> {
                    activity.showActionPopupFragment(PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE,activity)
                }
                is SendGeoEvent.ShowWrongPasswordPopup -> {
                    // Acts only on a popup that is already open, so if popupFragment is null the
                    // wrong-password event is dropped. Otherwise the popup is switched back to the
                    // confirm style and given the password error text for its edit field.
                    activity.popupFragment?.let {
                        it.changeStyle(PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE)
                        it.showHideEditFieldMessageError(activity.getString(R.string.password_not_correct_popup_text))
                    }
                }
                is SendGeoEvent.ShowLoadingPopup -> {
                    // The same null rule applies here: with no popup open, no loading style is
                    // shown.
                    activity.popupFragment?.let {
                        it.changeStyle(PopupViewModel.PopupType.LOADING_DECRYPT_TYPE)
                    }
                }
                is SendGeoEvent.OpenCalculator -> {
                    // The calculator's result comes back to the activity's result handling under
                    // CALCULATOR_REQUEST_CODE.
                    activity.startActivityForResult(Intent(activity,
                        CalculatorActivity::class.java), CALCULATOR_REQUEST_CODE)
                }
                is SendGeoEvent.NavigateToTransactionDetail -> {
                    val intent = Intent(activity, TransactionDetailActivity::class.java)
                    val transaction = event.transaction
                    // This clears swapDirection on the event's own transaction object before it
                    // goes into the intent, so any other holder of that reference sees the empty
                    // value too.
                    transaction.swapDirection = ""
                    // These three extra keys and the token-type string must match what the
                    // receiving activity reads.
                    intent.putExtra("transactionArg", transaction)
                    intent.putExtra("walletAddress", event.address)
                    intent.putExtra("tokenTypeArg", TokenType.GEO.toString())
                    activity.startActivityForResult(intent, TRANSACTION_DETAIL_REQUEST_CODE)
                }
                is SendGeoEvent.OpenScanQr -> {
                    activity.startActivityForResult(Intent(activity, QrScannerAddressActivity::class.java), REQUEST_CODE_QR_ADDRESS)
                    // This is called right after the start call so the slide animations apply to
                    // this transition.
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                is SendGeoEvent.RequestCameraPermission -> {
                    // Activity.requestPermissions exists only from API 23, so on older versions
                    // this event does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            REQUEST_CODE_CAMERA_PERMISSION)
                    }
                }
                is SendGeoEvent.RequestCameraPermissionThroughSettings -> {
                    activity.showActionPopupFragment(PopupViewModel.PopupType.CAMERA_SETTINGS_TYPE,activity)
                }
                is SendGeoEvent.ResetManualTraderValues -> {
                    activity.binding.gfGasLimit.setText("")
                    activity.binding.gfGasPrice.setText("")
                }
                is SendGeoEvent.ShowTimerExpiredSendGeoPopup -> {
                    // The timer-expiry case and the three transaction-error cases below call
                    // hideVisiblePopup before showing their own popup. The three error cases pass
                    // null as the second argument, where the other popups pass the activity.
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(PopupViewModel.PopupType.SEND_GEO_TIMER_EXPIRED_TYPE,activity)
                }
                is SendGeoEvent.ShowNotEnoughBalanceTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(PopupViewModel.PopupType.SEND_GEO_NOT_ENOUGH_BALANCE_ERROR_TYPE,null)
                }
                is SendGeoEvent.ShowOutOfGasTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(PopupViewModel.PopupType.OUT_OF_GAS_ERROR_TYP,null)
                }
                is SendGeoEvent.ShowUnderpricedTransactionErrorPopup -> {
                    activity.hideVisiblePopup()
                    activity.showActionPopupFragment(PopupViewModel.PopupType.UNDERPRICED_ERROR_TYPE,null)
                }
            }
            true
        }
    }
}
