/*
 * Four payload-free sealed ViewEvent subtypes; plain classes, so instances compare by identity.
 */
package com.zalnera.geocash.ui.home.event

import com.zalnera.geocash.core.ViewEvent

sealed class MainEvent : ViewEvent() {
    class ShowPermissionRequest : MainEvent()
    class ShowVersionCheckPopup : MainEvent()
    class ShowSurveyPopup : MainEvent()
    class ShowAdIdRequestPopup : MainEvent()
}
