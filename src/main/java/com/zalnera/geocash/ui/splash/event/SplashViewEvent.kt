/*
 * Declares every event the splash screen can emit, such as navigation targets, version-check
 * popups and maintenance mode. A view can match on the sealed type exhaustively.
 */
package com.zalnera.geocash.ui.splash.event

import com.zalnera.geocash.core.ViewEvent

sealed class SplashViewEvent : ViewEvent() {
	class SplashTimeCompletedEvent : SplashViewEvent()
	class NavigateToOnBoard : SplashViewEvent()
	/**
	 * Carries the maintenance mode value and a message to show, both as text.
	 */
	class MaintenanceMode(val maintenanceMode: String, val msg: String) : SplashViewEvent()
	class NavigateToBlockedScreen : SplashViewEvent()
	class NavigateToMain : SplashViewEvent()
	class ShowVersionRecommendCheckPopup : SplashViewEvent()
	class ShowVersionMandatoryCheckPopup : SplashViewEvent()
	class NavigateToFirstSteps : SplashViewEvent()
}
