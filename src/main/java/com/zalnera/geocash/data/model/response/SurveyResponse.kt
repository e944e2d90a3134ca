/*
 * Wraps a single Survey object held in the survey field.
 */
package com.zalnera.geocash.data.model.response

import com.zalnera.geocash.data.model.Survey

data class SurveyResponse(
    val survey: Survey
)
