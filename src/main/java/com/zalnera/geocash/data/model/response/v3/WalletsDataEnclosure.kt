/*
 * Nests a WalletsDataResponse under result, one level above the wallet list.
 */
package com.zalnera.geocash.data.model.response.v3

data class WalletsDataEnclosure(val result: WalletsDataResponse)
