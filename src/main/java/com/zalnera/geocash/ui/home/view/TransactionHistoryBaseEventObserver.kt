/*
 * Observes BaseEvent for the transaction history screen and turns a ShowRewardMessage into a toast
 * on that activity.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

/**
 * Handles BaseEvent for the history screen; the only case, ShowRewardMessage, shows a toast.
 */
class TransactionHistoryBaseEventObserver<T>(private val activity: TransactionHistoryActivity)
    : Observer<BaseEvent> {

    /**
     * Null events are skipped, and the block given to peek answers true for every event.
     */
    override fun onChanged(event: BaseEvent?) {
        event?.let {
            it.peek {
                when (event) {
                    is BaseEvent.ShowRewardMessage -> showRewardMessage()
                }
                true
            }
        }
    }

    private fun showRewardMessage() {
        // Runs on the activity so that getString and toast use its context and resources.
        activity.run {
            val toastMessage = getString(R.string.incomming_reward_message)
            toast(toastMessage)
        }
    }


}
