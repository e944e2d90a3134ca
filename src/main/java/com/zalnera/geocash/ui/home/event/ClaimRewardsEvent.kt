/*
 * Sealed set of ViewEvent subclasses, so a when over a ClaimRewardsEvent can cover every case
 * without an else branch.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.GeoAmountSymbol

sealed class ClaimRewardsEvent : ViewEvent() {
    /**
     * Carries the amount to show; payload-free siblings are plain classes, so each instance is
     * distinct and compares by identity.
     */
    class ShowConfirmClaimGeoPopup(val geoAmountSymbol: GeoAmountSymbol) : ClaimRewardsEvent()
    class ShowTransactionErrorPopup : ClaimRewardsEvent()
    class ShowNotEnoughBalanceTransactionErrorPopup : ClaimRewardsEvent()
    class ShowOutOfGasTransactionErrorPopup : ClaimRewardsEvent()
    class ShowUnderpricedTransactionErrorPopup : ClaimRewardsEvent()
    class ResetManualTraderValues : ClaimRewardsEvent()
    /**
     * Apart from the popup amount, only this subtype carries data: a Transaction and an address
     * string.
     */
    class ProcessClaimedSuccessful(val transaction: Transaction, val address: String) : ClaimRewardsEvent()
    class ShowCredentialsPopup : ClaimRewardsEvent()
    class ShowWrongPasswordPopup : ClaimRewardsEvent()
    class HideCurrentPopup : ClaimRewardsEvent()
}
