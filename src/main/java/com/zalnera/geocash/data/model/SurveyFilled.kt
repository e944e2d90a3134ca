/*
 * Holds a completed survey: an id that Gson serializes as survey_id, a timestamp string, and one
 * map per question.
 */
package com.zalnera.geocash.data.model

import com.google.gson.annotations.SerializedName

data class SurveyFilled(@SerializedName("survey_id") val surveyId: Int,
                        val timestamp: String,
                        val questions: List<HashMap<String, Any>>)
