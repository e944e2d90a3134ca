/*
 * Holds an alias and its referral code; Gson reads the JSON key referral_code into referralCode.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class CreateAliasResponse(
    val alias: String,
    @SerializedName("referral_code")
    val referralCode: String
)
