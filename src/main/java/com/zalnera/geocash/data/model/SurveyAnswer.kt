/*
 * Wraps one filled survey as the sole survey field.
 */
package com.zalnera.geocash.data.model

data class SurveyAnswer(val survey: SurveyFilled)
