/*
 * Defines the events sent to the decrypt keystore screen: show an error, toggle loading, or
 * continue with a keystore path and optional password.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent

sealed class DecryptEvent: ViewEvent() {
    class ShowErrorDialog: DecryptEvent()
    class ShowLoadingEvent(var showLoading: Boolean = false): DecryptEvent()
    class ContinueEvent(var keystorePath: String, var decryptPassword: String?): DecryptEvent()

}
