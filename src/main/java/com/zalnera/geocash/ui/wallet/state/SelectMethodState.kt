/*
 * Tracks camera and read-storage permission statuses, both starting as PERMISSION_DENIED until
 * another status is assigned to these mutable fields.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.util.PermissionsManager

data class SelectMethodState(
    var cameraPermissionStatus: PermissionsManager.PermissionStatus = PermissionsManager.PermissionStatus.PERMISSION_DENIED,
    var readStoragePermissionStatus: PermissionsManager.PermissionStatus = PermissionsManager.PermissionStatus.PERMISSION_DENIED
)
