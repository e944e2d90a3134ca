/*
 * Gson reads the JSON "addresses" key into walletList, which is nullable, so callers must handle
 * null.
 */
package com.zalnera.geocash.data.model.response.v3

import com.zalnera.geocash.data.model.Wallet
import com.google.gson.annotations.SerializedName

data class WalletsDataResponse (@SerializedName("addresses") var walletList: List<Wallet>?)
