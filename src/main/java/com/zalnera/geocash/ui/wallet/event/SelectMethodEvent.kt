/*
 * Sealed ViewEvent variants for choosing how to add a wallet: two navigation starts, a camera
 * permission request, and a settings fallback request.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent
import com.zalnera.geocash.ui.wallet.viewmodel.SelectMethodViewModel

sealed class SelectMethodEvent : ViewEvent() {
    class InitNavigationToQrEvent() : SelectMethodEvent()
    class InitNavigationToEncryptionKeyEvent() : SelectMethodEvent()
    class RequestCameraPermission() : SelectMethodEvent()
    /**
     * permissionType holds the SelectMethodViewModel.Permission to request through settings.
     */
    class RequestPermissionTroughtSettings(var permissionType: SelectMethodViewModel.Permission) : SelectMethodEvent()
}
