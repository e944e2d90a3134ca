/*
 * Gson fills surveyId from the JSON key survey_id, and it stays null when that key is absent.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class AccessSurveyResponse (@SerializedName("survey_id") val surveyId: Int?)
