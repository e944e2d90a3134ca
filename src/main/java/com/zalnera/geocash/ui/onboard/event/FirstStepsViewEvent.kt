/*
 * First-steps screen events: request location permission, or navigate to a Telegram group, to
 * main, or back to main.
 */
package com.zalnera.geocash.ui.onboard.event

import com.zalnera.geocash.core.ViewEvent

sealed class FirstStepsViewEvent : ViewEvent() {
    class RequestLocationPermission : FirstStepsViewEvent()

    class NavigateToTelegramGroup : FirstStepsViewEvent()
    class NavigateToMain : FirstStepsViewEvent()
    class NavigateBackToMain : FirstStepsViewEvent()
}
