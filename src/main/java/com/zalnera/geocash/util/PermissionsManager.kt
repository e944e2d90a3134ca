package com.zalnera.geocash.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsManager {

    /**
     * Granted, denied (the system can still ask), or blocked: not granted and no rationale to show,
     * which is the case both before the first request and after "don't ask again".
     */
    fun getPermissionStatus(activity: Activity, permission: String): PermissionStatus = when {
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
            PermissionStatus.PERMISSION_GRANTED
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
            PermissionStatus.PERMISSION_DENIED
        else -> PermissionStatus.PERMISSION_BLOCKED
    }

    enum class PermissionStatus {
        PERMISSION_GRANTED,
        PERMISSION_DENIED,
        PERMISSION_BLOCKED
    }
}
