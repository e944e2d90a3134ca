/*
 * Sealed ViewEvent hierarchy with a single subtype carrying an address string.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

sealed class ReceiveGeoEvent : ViewEvent() {
    class ShareAddressEvent(val address: String) : ReceiveGeoEvent()
}
