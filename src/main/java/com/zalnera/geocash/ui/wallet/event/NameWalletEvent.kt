/*
 * Single-variant sealed ViewEvent. By default its bridge holds an empty name, the CREATE action
 * and a null password.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

sealed class NameWalletEvent : ViewEvent() {

    class ContinuteEvent(var dataBridge: NameBridgeData = NameBridgeData("", AddWallet.CREATE, null)) : NameWalletEvent()
}
