/*
 * Pairs a question id and hash code with one integer answer for Gson.
 */
package com.zalnera.geocash.data.model

import com.google.gson.annotations.SerializedName

data class QuestionNumericAnswer(
    @SerializedName("id_question") val idQuestion: Int,
    @SerializedName("hash_code") val hasCode: String,
    val answers: Int
)
