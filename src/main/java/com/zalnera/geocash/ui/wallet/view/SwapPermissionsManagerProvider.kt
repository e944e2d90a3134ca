/*
 * Returns a new PermissionsManager on each invoke; the result is never null.
 */
package com.zalnera.geocash.ui.wallet.view

import com.zalnera.geocash.util.PermissionsManager

internal object SwapPermissionsManagerProvider : Function0<PermissionsManager?> {
  override fun invoke(): PermissionsManager {
    return PermissionsManager()
  }
}
