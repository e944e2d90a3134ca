/*
 * Shows the reward toast on the fragment's host activity when a ShowRewardMessage BaseEvent
 * arrives; other event types are ignored.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

class SocialBaseEventObserver(private val fragment: SocialFragment) : Observer<BaseEvent> {
    override fun onChanged(event: BaseEvent?) {
        event?.peek {
            when (event) {
                is BaseEvent.ShowRewardMessage -> {
                    // activity!! throws if the fragment is not attached to an activity when the
                    // event arrives.
                    fragment.activity!!.toast(fragment.getString(R.string.incomming_reward_message))
                }
            }
            true
        }
    }
}
