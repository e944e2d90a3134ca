/*
 * Forwards each CalculatorEvent to peek with a new CalculatorEventHandler that acts on this
 * observer's CalculatorActivity.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.wallet.event.CalculatorEvent

internal class CalculatorEventObserver(internal val activity: CalculatorActivity): Observer<CalculatorEvent> {
  override fun onChanged(event: CalculatorEvent) {
    event.peek(CalculatorEventHandler(this, event))
  }

}
