/*
 * Sealed ViewEvent hierarchy with one subtype carrying an address string.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

sealed class CoverSwapEvent : ViewEvent() {
    class NavigateToSwap(val address: String) : CoverSwapEvent()
}
