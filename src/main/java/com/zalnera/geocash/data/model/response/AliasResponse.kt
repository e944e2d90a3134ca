/*
 * Carries an alias and a referral code, which Gson reads from the JSON key referral_code.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class AliasResponse (val alias: String, @SerializedName("referral_code") val referralCode: String)
