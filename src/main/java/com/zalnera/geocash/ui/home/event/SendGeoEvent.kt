/*
 * Sealed ViewEvent hierarchy of fifteen subtypes; only NavigateToTransactionDetail carries data,
 * the rest are payload-free plain classes compared by identity.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.data.db.entity.Transaction

sealed class SendGeoEvent : ViewEvent() {
    class ShowTransactionSuscessfullPopup : SendGeoEvent()
    class ShowConfirmPopupSendTransaction : SendGeoEvent()
    class ShowTimerExpiredSendGeoPopup : SendGeoEvent()
    class ShowWrongPasswordPopup : SendGeoEvent()
    class ShowLoadingPopup : SendGeoEvent()
    class OpenScanQr : SendGeoEvent()
    class OpenCalculator : SendGeoEvent()
    class ResetManualTraderValues : SendGeoEvent()
    class RequestCameraPermission : SendGeoEvent()
    class RequestCameraPermissionThroughSettings : SendGeoEvent()
    /**
     * Pairs a Transaction with an address string, the same payload shape as
     * ClaimRewardsEvent.ProcessClaimedSuccessful.
     */
    class NavigateToTransactionDetail(val transaction: Transaction, val address: String) : SendGeoEvent()
    /**
     * These four error popups share names with ClaimRewardsEvent's, but are distinct types, so a
     * when over one hierarchy never matches the other.
     */
    class ShowTransactionErrorPopup : SendGeoEvent()
    class ShowNotEnoughBalanceTransactionErrorPopup : SendGeoEvent()
    class ShowOutOfGasTransactionErrorPopup : SendGeoEvent()
    class ShowUnderpricedTransactionErrorPopup : SendGeoEvent()

}
