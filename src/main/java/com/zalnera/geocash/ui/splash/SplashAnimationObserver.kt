/*
 * Passes each non-null SplashViewEvent to peek, using a new SplashAnimationEventHandler bound to
 * this observer.
 */
package com.zalnera.geocash.ui.splash

import androidx.lifecycle.Observer

import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.splash.event.SplashViewEvent

class SplashAnimationObserver(val activity: SplashAnimationActivity) : Observer<SplashViewEvent> {
	override fun onChanged(event: SplashViewEvent?) {
		if (event != null) {
			event.peek(SplashAnimationEventHandler(this))
		}
	}
}
