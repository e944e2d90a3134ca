/*
 * Gson fills accountId from the response's JSON key account_id.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class CreateAccountAddressResponse(
    @SerializedName("account_id")
    val accountId: String
)
