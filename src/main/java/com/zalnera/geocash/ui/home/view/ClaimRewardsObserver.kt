package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer

import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.ClaimRewardsEvent

/**
 * VIEW - ClaimRewardsObserver
 *
 * This is the event observer, subscribed to the Claim Rewards view model events.
 * Each non-null event is handed to ClaimRewardsEventHandler
 */
internal class ClaimRewardsObserver(val activity: ClaimRewardsActivity) : Observer<ClaimRewardsEvent> {

    override fun onChanged(event: ClaimRewardsEvent?) {
        // Null events are dropped. The handler is built with this event and switches on it, not on
        // the value peek passes in.
        event?.peek(ClaimRewardsEventHandler(this, event))
    }
}
