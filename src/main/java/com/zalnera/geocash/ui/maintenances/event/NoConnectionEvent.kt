/*
 * Events sent to the no-connection view, covering navigation home, network observation, the
 * password popup flow and revealing a wallet with its key.
 */
package com.zalnera.geocash.ui.maintenances.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.data.model.Wallet

sealed class NoConnectionEvent: ViewEvent() {
    class NavigateToHomeEvent(val shouldGoBack: Boolean): NoConnectionEvent()
    class ObserveNetworkState(): NoConnectionEvent()
    class ShowPasswordPopup(): NoConnectionEvent()
    class ShowWrongPasswordPopup(): NoConnectionEvent()
    class DismissPopup(): NoConnectionEvent()
    class ShowPrivateKeyWallet(var wallet: Wallet, var pk: String): NoConnectionEvent()
}
