/*
 * A singleton factory whose every invocation builds and returns a new PermissionsManager.
 */
package com.zalnera.geocash.ui.home.view

import com.zalnera.geocash.util.PermissionsManager

object SendGeoPermissionManagerProvider : () -> PermissionsManager {
    override fun invoke(): PermissionsManager = PermissionsManager()
}
