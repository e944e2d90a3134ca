/*
 * Outer wrapper whose result field holds the PendingBurnData with the burn addresses.
 */
package com.zalnera.geocash.data.model.response

data class PendingBurnResponse(
    val result: PendingBurnData
)
