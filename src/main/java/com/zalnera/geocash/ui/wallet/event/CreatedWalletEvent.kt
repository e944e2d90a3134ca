/*
 * Sealed ViewEvent variants for creating or loading a wallet. Two of them carry the AddWallet
 * action, and the other two carry no data.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

sealed class CreatedWalletEvent: ViewEvent() {
    class ShowPopupFragmentEvent(): CreatedWalletEvent()
    class ShowCreateLoadWalletEvent(val action: AddWallet): CreatedWalletEvent()
    class ShowErrorWallet(): CreatedWalletEvent()
    /**
     * The final event bundles a Boolean alias-flow flag, the AddWallet action and the resulting
     * address.
     */
    class FinishCreateLoadProcess(val shoudlShowAliasFlow: Boolean, val action: AddWallet, val address: String): CreatedWalletEvent()
}
