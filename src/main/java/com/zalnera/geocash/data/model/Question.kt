/*
 * Holds a Gson-mapped question plus an editable value and error flag.
 */
package com.zalnera.geocash.data.model

import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("question_id") val idQuestion: Int,
    @SerializedName("hash_code") val hasCode: String,
    val type: String,
    val title: String,
    val placeholder: String,
    val answers: MutableList<String>,
    var value: String? = "",
    var error: Boolean = false
)
