/*
 * Hands every EncryptionWalletEvent to peek together with a new EncryptionWalletEventHandler tied
 * to this observer's fragment.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.wallet.event.EncryptionWalletEvent

internal class EncryptionWalletEventObserver(internal val fragment: EncryptionWalletFragment) : Observer<EncryptionWalletEvent> {
  override fun onChanged(event: EncryptionWalletEvent) {
    event.peek(EncryptionWalletEventHandler(this, event))
  }
}
