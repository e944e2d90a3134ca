/*
 * Shows the incoming-reward toast on the host activity of StatsFragment when a
 * BaseEvent.ShowRewardMessage arrives; null events are skipped, and other BaseEvent types match no
 * branch and show nothing.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

/**
 * Observer for StatsFragment to manage reward event
 *
 */
internal class StatsRewardObserver(private val fragment: StatsFragment): Observer<BaseEvent> {

    override fun onChanged(event: BaseEvent?) {
        event?.peek {
            when (event) {
                is BaseEvent.ShowRewardMessage -> {
                    // The fragment must be attached when the event arrives, since !! throws when
                    // activity is null.
                    fragment.activity!!.toast(fragment.getString(R.string.incomming_reward_message))
                }
            }
            true // event consumed
        }
    }
}
