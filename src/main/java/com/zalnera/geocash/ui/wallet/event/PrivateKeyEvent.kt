/*
 * Sealed ViewEvent variants for private-key entry: a continue event carrying address, password and
 * action, show and hide validity signals, error popups, and a loading toggle.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

sealed class PrivateKeyEvent : ViewEvent() {
    class ContinueEvent(var address: String, var password: String, var action: AddWallet) : PrivateKeyEvent()
    class ShowNotValidPrivateKey() : PrivateKeyEvent()
    class ShowAlreadyAddressAdded() : PrivateKeyEvent()
    class ShowPopupError(): PrivateKeyEvent()
    class HideNotValidPrivateKey() : PrivateKeyEvent()
    /**
     * showLoading defaults to false, so an instance built without arguments carries false.
     */
    class ShowLoadingEvent(var showLoading: Boolean = false) : PrivateKeyEvent()

}
