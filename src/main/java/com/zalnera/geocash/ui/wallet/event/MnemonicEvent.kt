/*
 * Defines the events for the mnemonic wallet screen: toggle loading, report a failure creating the
 * wallet, or continue with the wallet data.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

sealed class MnemonicEvent: ViewEvent() {
    class ShowLoadingEvent(var showLoading: Boolean = false): MnemonicEvent()
    /**
     * The action carries which AddWallet flow produced this wallet, so the receiver can tell the
     * flows apart.
     */
    class ContinueEvent(var address: String, var mnemonic: String, var password: String, val action: AddWallet): MnemonicEvent()
    class ShowErrorCreatingWallet(): MnemonicEvent()
}
