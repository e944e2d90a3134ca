/*
 * Two ViewEvent variants: one carries a private key string to copy, and the other signals a
 * mismatch popup.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent

sealed class RecoverPrivateKeyEvent: ViewEvent() {
    class CopyPrivateKey(val privateKey: String): RecoverPrivateKeyEvent()
    class ShowNotMatchesPrivateKeyPopup(): RecoverPrivateKeyEvent()
}
