/*
 * Sealed ViewEvent subtype with a single payload-free event class.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

sealed class BaseEvent: ViewEvent() {
    class ShowRewardMessage: BaseEvent()
}
