package com.zalnera.geocash.data.model

import com.google.gson.annotations.SerializedName

// Data class for a survey, consists of an id, a title, a short description and a list of questions
data class Survey(@SerializedName("survey_id") val surveyId: Int,
                  val title: String,
                  val description: String,
                  val questions: List<Question>)
