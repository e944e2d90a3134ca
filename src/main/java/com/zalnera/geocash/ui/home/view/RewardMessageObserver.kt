/*
 * Shows a toast with the incoming-reward string when a ShowRewardMessage event arrives. Other
 * BaseEvent types and null events produce no toast.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

class RewardMessageObserver(private val activity: ReceiveGeoActivity) : Observer<BaseEvent> {
    override fun onChanged(event: BaseEvent?) {
        // A null event skips peek entirely, so nothing runs.
        event?.peek {
            if (event is BaseEvent.ShowRewardMessage) {
                val message =
                    activity.getString(R.string.incomming_reward_message)
                activity.toast(message)
            }
            // The lambda returns true whether or not the event was a reward message.
            return@peek true
        }
    }
}
