/*
 * Lists the events of the allowance approval flow. These are popups for confirmation, loading,
 * expiry, a wrong password and several transaction failures, plus a confirmed approval and a
 * reset. No class carries data.
 */
package com.zalnera.geocash.ui.swap.event

import com.zalnera.geocash.core.ViewEvent

sealed class ApproveAllowanceEvent : ViewEvent() {
    class ShowConfirmPopupApproveAllowance : ApproveAllowanceEvent()
    class ShowTimerExpiredApprovePopup : ApproveAllowanceEvent()
    class ShowWrongPasswordPopup : ApproveAllowanceEvent()
    class ShowLoadingPopup : ApproveAllowanceEvent()
    class ApproveAllowanceConfirmed : ApproveAllowanceEvent()
    class ShowApproveGenericError : ApproveAllowanceEvent()
    class ShowNotEnoughBalanceTransactionErrorPopup : ApproveAllowanceEvent()
    class ShowUnderpricedTransactionErrorPopup : ApproveAllowanceEvent()
    class ShowOutOfGasTransactionErrorPopup : ApproveAllowanceEvent()
    class ResetManualTraderValues : ApproveAllowanceEvent()
}
