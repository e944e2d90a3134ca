/*
 * Shows a toast with the reward message string when the observed BaseEvent is ShowRewardMessage,
 * running its handling inside the peek callback.
 */
package com.zalnera.geocash.ui.home.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.BaseEvent
import com.zalnera.geocash.util.toast

class StatsEventObserver(val activity: StatsActivity) : Observer<BaseEvent> {
	override fun onChanged(t: BaseEvent?) {
		t?.peek {
			when (t) {
				is BaseEvent.ShowRewardMessage -> {
					val toastMessage = activity.getString(R.string.incomming_reward_message)
					activity.toast(toastMessage)
				}

			}
			// The callback returns true for every event, including types the when does not match.
			true
		}
	}
}
