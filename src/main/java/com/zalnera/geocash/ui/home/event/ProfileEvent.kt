/*
 * Sealed ViewEvent hierarchy whose subtypes either carry no data or carry the strings a handler
 * needs, such as a url, referral code, ranking type and alias, or address and alias.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

sealed class ProfileEvent : ViewEvent() {
    class OpenLinkEvent(val url: String) : ProfileEvent()
    class NavigateToFirstSteps : ProfileEvent()
    class NavigateToConnectedApps : ProfileEvent()
    class OpenCreateWalletUsernamePopup : ProfileEvent()
    class NavigateToRankingScreen(val type: String, val alias: String) : ProfileEvent()
    class ShareReferralCode(val referralCode: String) : ProfileEvent()
    class NavigateToSwapScreen : ProfileEvent()
    class NavigateToRecoverPrivatekey : ProfileEvent()
    class NavigateToAliasProcessScreens(val address: String, val alias: String) : ProfileEvent()
}
