/*
 * Sealed ViewEvent pair: one variant carries a Double value and the other carries nothing.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent

sealed class CalculatorEvent: ViewEvent(){
    class UserPerformValue(val value: Double): CalculatorEvent()
    class NonSupportedEvent(): CalculatorEvent()
}
