/*
 * Sealed ViewEvent variants for wallet swapping: password confirmation, a signed result, a
 * tutorial URL, a wrong-password popup, opening the QR scanner, and two camera permission
 * requests.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent

sealed class SwapWalletEvent: ViewEvent(){
    class ShowConfirmPasswordPopup() : SwapWalletEvent()
    /**
     * sign carries the string that the success popup receives.
     */
    class ShowSignSuccessPopup(val sign: String) : SwapWalletEvent()
    class ShowTutorialSwapUrl(val url: String) : SwapWalletEvent()
    class ShowWrongPasswordPopup(): SwapWalletEvent()

    class OpenScanQr(): SwapWalletEvent()

    class RequestCameraPermission(): SwapWalletEvent()
    class RequestCameraPermissionThroughSettings(): SwapWalletEvent()
}
