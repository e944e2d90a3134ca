/*
 * Holds an alias with its mining and referral rankings; Gson reads the JSON key code into
 * referral.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class Rankings(
    val alias: String,
    val rankingMining: Int,
    val rankingReferral: Int,
    @SerializedName("code") val referral: String
)
