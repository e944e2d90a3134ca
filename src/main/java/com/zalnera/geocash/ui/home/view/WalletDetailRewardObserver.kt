/*
 * Shows the incoming-reward toast on WalletDetailActivity when a BaseEvent.ShowRewardMessage
 * arrives. Null events are skipped, and other BaseEvent types match no branch, so nothing is
 * shown, though the block passed to peek still returns true.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

/**
 * Observer for WalletDetailActivity to manage reward event
 *
 */
internal class WalletDetailRewardObserver(private val activity: WalletDetailActivity): Observer<BaseEvent> {

    override fun onChanged(event: BaseEvent?) {
        event?.peek {
            when (event) {
                is BaseEvent.ShowRewardMessage -> {
                    activity.toast(activity.getString(R.string.incomming_reward_message))
                }
            }
            true // event consumed
        }
    }
}
