/*
 * Sealed ViewEvent variants for the alias screen: four data-free popup signals, a referral
 * navigation carrying an address, and a signal that editing has finished.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent

sealed class AliasEvent: ViewEvent() {
    class ShowSuccessAliasPopup(): AliasEvent()
    class ShowSuccessEditAliasPopup(): AliasEvent()
    class ShowErrorAliasPopup(): AliasEvent()
    class ShowAlreadyExistAliasPopup(): AliasEvent()

    class NavigateToReferralScreen(val address: String): AliasEvent()
    class
    FinishEditAliasProcess(): AliasEvent()
}
