/*
 * Sealed ViewEvent variants for QR scanning: an error dialog, a continue event with address,
 * password and action, vibration signals, and a loading flag that defaults to false.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

sealed class QrScannerEvent : ViewEvent() {
    class ShowErrorDialog() : QrScannerEvent()
    class ContinueEvent(var address: String, var password: String, var action: AddWallet) : QrScannerEvent()
    class VibrateSuccess() : QrScannerEvent()
    class VibrateError() : QrScannerEvent()
    class ShowLoadingEvent(var showLoading: Boolean = false) : QrScannerEvent()

}
