/*
 * Defines the closed set of one-shot events the wallets home screen can emit, each a ViewEvent
 * subclass carrying only the data its handler needs, such as a wallet address, alias or referral
 * code. Because the class is sealed, a when over these events can be exhaustive.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

sealed class WalletsHomeEvent : ViewEvent() {
    class ShowAddLoadWalletPopup : WalletsHomeEvent()

    //navigators
    class NavigateToAliasProcessScreens(val address: String) : WalletsHomeEvent()
    class NavigateToRankingScreens(val mining: Boolean, val alias: String, val address: String) :
        WalletsHomeEvent()

    class ShareReferralCode(val referralCode: String) : WalletsHomeEvent()
    class NavigateToDetail(var address: String) : WalletsHomeEvent()
    class NavigateToBnbDetail(var address: String) : WalletsHomeEvent()
    class ShowInfoBufferPopup : WalletsHomeEvent()
    /**
     * pendingBurnHash is nullable, so the rewards screen can be opened with no pending burn.
     */
    class NavigateToRewardsActivity(
        val address: String,
        val pendingBurnHash: String?
    ) : WalletsHomeEvent()

    class ShowCopyClipboardMainAddress : WalletsHomeEvent()
    class CopyToClipboard(val address: String) : WalletsHomeEvent()
    class NavigateToWalletInfo(var address: String) : WalletsHomeEvent()
    class ShowNotSyncWalletClaimGeoscan(val address: String) : WalletsHomeEvent()
    class NavigateToSwapGeosScreen(val address: String) : WalletsHomeEvent()
}
