/*
 * Watches a nullable BaseEvent stream for the home fragment and, only for ShowRewardMessage, shows
 * a toast with the incoming reward string through the fragment's activity.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

class BaseEventObserver(private val fragment: HomeFragment) : Observer<BaseEvent?> {
    override fun onChanged(event: BaseEvent?) {
        event?.peek {
            if(event is BaseEvent.ShowRewardMessage){
                fragment.requireActivity().toast(fragment.getString(R.string.incomming_reward_message))
            }
            true
        }
    }
}
