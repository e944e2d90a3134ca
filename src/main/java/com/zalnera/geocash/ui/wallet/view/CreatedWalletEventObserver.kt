/*
 * Passes each non-null CreatedWalletEvent to peek with a CreatedWalletEventHandler for this
 * fragment; a null value is dropped without any action.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.wallet.event.CreatedWalletEvent

internal class CreatedWalletEventObserver(internal val fragment: CreatedWalletFragment) : Observer<CreatedWalletEvent> {
  override fun onChanged(event: CreatedWalletEvent?) {
    if (event != null) {
      event.peek(CreatedWalletEventHandler(this, event))
    }
  }

}
