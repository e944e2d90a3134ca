package com.zalnera.geocash.ui.home.event

import android.os.Bundle

import com.zalnera.geocash.core.ViewEvent

/**
 * Class representing the events emitted in [com.zalnera.geocash.ui.home.view.WalletDetailActivity]
 */
sealed class WalletDetailEvent : ViewEvent() {

    /**
     * Navigate to Transaction detail screen
     */
    class NavigateToTrandactionDetail(val address: String, val data: Bundle) : WalletDetailEvent()

    /**
     * Navigate to Send GEO screen
     */
    class NavigateToSendGeo(val address: String) : WalletDetailEvent()

    /**
     * Navigate to Receive GEO screen
     */
    class NavigateToReceiveGeo(val address: String) : WalletDetailEvent()

    /**
     * Navigate to Wallet Info screen
     */
    class NavigateToWalletInfo(val address: String) : WalletDetailEvent()

    /**
     * Navigate to Blocked Activity
     */
    class NavigateToBlockedScreen : WalletDetailEvent()
}
