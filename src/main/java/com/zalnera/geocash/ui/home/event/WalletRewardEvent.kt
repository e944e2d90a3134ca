/*
 * Defines the closed set of one-shot events the wallet rewards screen sends to its view, and the
 * observer branches on the concrete subclass. Navigation events carry the wallet address and any
 * extras. Most popup events carry nothing, and the claim event bundles two signatures with the
 * key.
 */
package com.zalnera.geocash.ui.home.event

import android.os.Bundle

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse

sealed class WalletRewardEvent : ViewEvent() {

  class NavigateToTrandactionDetail(val address: String, val data: Bundle) : WalletRewardEvent()

  class NavigateToWalletInfo(val address: String) : WalletRewardEvent()

  class NavigateToBlockedScreen() : WalletRewardEvent()

  /**
   * The flag picks the popup type: true gives the recover-burn variant, false the plain redeem
   * one.
   */
  class ShowRedeemRewardsPopup(
    val geoAmountSymbol: GeoAmountSymbol,
    val isFromRecoverBurn: Boolean
  ) :
    WalletRewardEvent()

  class ShowCredentialsPopup : WalletRewardEvent()

  class GoToClaimRewardsActivity(
    val address: String,
    val claimSignature1: ClaimSignatureResponse,
    val claimSignature2: ClaimSignatureResponse,
    val privateKey: String
  ) :
    WalletRewardEvent()

  class ShowWrongPasswordPopup : WalletRewardEvent()

  class ShowLoadingPopup : WalletRewardEvent()

  class HideLoadingPopup : WalletRewardEvent()

  class ShowGenericErrorPopup : WalletRewardEvent()

  class ShowNotEnoughGeoPopup : WalletRewardEvent()

  class ShowNotEnoughBnbPopup : WalletRewardEvent()
}
