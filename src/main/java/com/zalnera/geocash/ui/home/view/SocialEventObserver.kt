/*
 * Handles SocialEvent values for SocialFragment: an OpenLinkEvent has the fragment open the
 * event's URL.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.SocialEvent

class SocialEventObserver(
    private val fragment: SocialFragment
) : Observer<SocialEvent> {
    override fun onChanged(event: SocialEvent?) {
        event?.peek {
            // This matches on peek's receiver, so url is read from the smart-cast event.
            when(this) {
                is SocialEvent.OpenLinkEvent -> {
                    fragment.openUrl(url)
                }
            }
            true
        }
    }
}
