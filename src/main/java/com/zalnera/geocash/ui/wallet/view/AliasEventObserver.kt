/*
 * Receives each AliasEvent and hands peek a fresh AliasEventHandler bound to this observer's
 * fragment and to that event.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.wallet.event.AliasEvent

internal class AliasEventObserver(internal val fragment: AliasFragment) : Observer<AliasEvent> {
  override fun onChanged(event: AliasEvent) {
    event.peek(AliasEventHandler(this, event))
  }
}
