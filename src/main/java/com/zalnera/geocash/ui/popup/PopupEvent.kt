/*
 * The two outcomes a popup can report, continue or cancel, handled by PopupEventObserver.
 */
package com.zalnera.geocash.ui.popup

import com.zalnera.geocash.core.ViewEvent

sealed class PopupEvent : ViewEvent() {
    class CancelEvent : PopupEvent()
    class ContinueEvent : PopupEvent()
}
