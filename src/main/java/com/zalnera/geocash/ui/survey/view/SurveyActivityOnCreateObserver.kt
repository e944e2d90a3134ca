/*
 * Maps each SurveyEvent to a popup on the activity: a submitted-survey popup or a generic error
 * popup. The activity itself is passed as the second argument to showActionPopupFragment.
 */
package com.zalnera.geocash.ui.survey.view

import androidx.lifecycle.Observer

import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.survey.event.SurveyEvent

internal class SurveyActivityOnCreateObserver(private val activity: SurveyActivity) : Observer<SurveyEvent> {
    override fun onChanged(event: SurveyEvent?) {
        // Both branches run inside the peek block.
        event?.peek {
            when (event) {
                is SurveyEvent.ShowSurveySubmittedPopup -> {
                    activity.showActionPopupFragment(PopupViewModel.PopupType.SURVEY_SUBMITTED_TYPE, activity)
                }
                is SurveyEvent.ShowErrorPopup -> activity.showActionPopupFragment(PopupViewModel.PopupType.GENERIC_POPUP_ERROR, activity)
            }
            // The block yields true for both event types, whichever popup was shown.
            true
        }
    }
}
