/*
 * Gson maps the JSON key "result" onto the fee string.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class FeeResponse(@field:SerializedName(value = "result") val fee: String)
