/*
 * Gson reads the JSON addresses array into burnData, a list of AddressBurn entries.
 */
package com.zalnera.geocash.data.model.response

import com.google.gson.annotations.SerializedName

data class PendingBurnData(
    @SerializedName("addresses") val burnData: List<AddressBurn>
)
