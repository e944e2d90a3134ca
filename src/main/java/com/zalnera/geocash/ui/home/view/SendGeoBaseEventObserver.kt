/*
 * Reacts to BaseEvent values for SendGeoActivity: a ShowRewardMessage event shows the reward toast
 * on the activity, and other event types do nothing.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

class SendGeoBaseEventObserver(private val activity: SendGeoActivity) : Observer<BaseEvent> {
    override fun onChanged(event: BaseEvent?) {
        event?.peek {
            when (event) {
                is BaseEvent.ShowRewardMessage -> {
                    activity.toast(activity.getString(R.string.incomming_reward_message))
                }
            }
            // The block hands true back to peek whichever branch ran, including none.
            true
        }
    }
}
