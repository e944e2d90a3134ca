package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

/**
 * The same-named OpenLinkEvent in ProfileEvent is a different type, so each must be handled on its
 * own.
 */
sealed class SocialEvent : ViewEvent() {
    class OpenLinkEvent(val url: String) : SocialEvent()
}
