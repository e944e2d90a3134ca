/*
 * Sealed ViewEvent hierarchy whose subtypes carry what a handler needs: an address for navigation,
 * a Bundle for detail, an amount with a flag, or claim data. Every subtype is declared here, so a
 * when over it can be exhaustive.
 */
package com.zalnera.geocash.ui.home.event

import android.os.Bundle
import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse

sealed class TransactionHistoryEvent : ViewEvent() {
    /**
     * Passes a Bundle alongside the address, unlike the sibling navigation events, which carry
     * only the address.
     */
    class NavigateToTrandactionDetail(val address: String, val data: Bundle) : TransactionHistoryEvent()
    class NavigateToSendGeo(val address: String) : TransactionHistoryEvent()
    class NavigateToReceiveGeo(val address: String) : TransactionHistoryEvent()
    class NavigateToWalletInfo(val address: String) : TransactionHistoryEvent()
    class NavigateToBlockedScreen : TransactionHistoryEvent()
    class ShowNotEnoughBnbPopup : TransactionHistoryEvent()
    class ShowNotEnoughGeoPopup : TransactionHistoryEvent()
    class ShowNotEnoughRewardsPopup : TransactionHistoryEvent()
    class NavigateToStatisticsScreen : TransactionHistoryEvent()
    /**
     * isFromRecoverBurn travels with the amount so one popup event can serve two origins.
     */
    class ShowRedeemRewardsPopup(val geoAmountSymbol: GeoAmountSymbol,
                                 val isFromRecoverBurn: Boolean) : TransactionHistoryEvent()
    class HideLoadingPopup : TransactionHistoryEvent()
    class ShowLoadingPopup : TransactionHistoryEvent()
    class ShowGenericErrorPopup : TransactionHistoryEvent()
    class ShowCredentialsPopup : TransactionHistoryEvent()
    class ShowWrongPasswordPopup : TransactionHistoryEvent()
    /**
     * Bundles two ClaimSignatureResponse values and a private key string with the address into one
     * event.
     */
    class GoToClaimRewardsActivity(val address: String,
                                   val claimSignature1: ClaimSignatureResponse,
                                   val claimSignature2: ClaimSignatureResponse,
                                   val privateKey: String) : TransactionHistoryEvent()

}
