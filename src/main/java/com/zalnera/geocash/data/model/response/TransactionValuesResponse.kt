/*
 * Gson fills transactionValue from the JSON key "result", as the SerializedName annotation
 * directs.
 */
package com.zalnera.geocash.data.model.response

import com.zalnera.geocash.data.model.TransactionValue
import com.google.gson.annotations.SerializedName

data class TransactionValuesResponse (@SerializedName("result") val transactionValue: TransactionValue)
