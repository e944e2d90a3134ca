/*
 * Groups a message hash, an address, a signature and a transaction hash as one value.
 */
package com.zalnera.geocash.data.model

data class ClaimSignatureBody(
    val messageHash: String,
    val address: String,
    val signature: String,
    val txHash: String,
)
