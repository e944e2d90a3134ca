/*
 * Lists the two popup events the survey screen can emit.
 */
package com.zalnera.geocash.ui.survey.event

import com.zalnera.geocash.core.ViewEvent

sealed class SurveyEvent : ViewEvent() {
    class ShowSurveySubmittedPopup : SurveyEvent()
    class ShowErrorPopup : SurveyEvent()
}
