/*
 * Shows a toast with the incoming-reward string when BaseEvent.ShowRewardMessage arrives, and any
 * other BaseEvent leaves ApproveAllowanceActivity unchanged. Null events are skipped, and the peek
 * block ends by returning true.
 */
package com.zalnera.geocash.ui.swap

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

class BaseEventObserver<T>(private val activity: ApproveAllowanceActivity) :
    Observer<BaseEvent> {
    override fun onChanged(event: BaseEvent?) {
        event?.peek {
            when (event) {
                is BaseEvent.ShowRewardMessage -> {
                    val rewardMessage = activity.getString(R.string.incomming_reward_message)
                    activity.toast(rewardMessage)
                }
            }
            true
        }
    }
}
