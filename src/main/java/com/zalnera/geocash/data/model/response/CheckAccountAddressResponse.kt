/*
 * Gson maps the JSON key account_id to accountId, and the account's addresses arrive as a list of
 * Address objects.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class CheckAccountAddressResponse (@SerializedName("account_id") val accountId: String, val addresses: List<Address>)
