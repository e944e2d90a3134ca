/*
 * Sealed ViewEvent variants for the encryption step. The data classes compare by value, and
 * ShowErrorCreatingWallet is a single object because it holds no data.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

sealed class EncryptionWalletEvent : ViewEvent() {
    /**
     * address is var, so a receiver can reassign it, while password and action stay fixed.
     */
    data class ContinueEvent(var address: String, val password: String, val action: AddWallet) : EncryptionWalletEvent()
    data class NavigateToNextStep(val nameWallet: String, val encryptionKey: String, val action: AddWallet) : EncryptionWalletEvent()
    data class ShowLoadingEvent(var showLoading: Boolean = false) : EncryptionWalletEvent()
    object ShowErrorCreatingWallet : EncryptionWalletEvent()

}
