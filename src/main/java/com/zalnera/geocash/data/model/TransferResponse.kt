/*
 * Carries a transfer's result as a nullable hash and a nullable error string.
 */
package com.zalnera.geocash.data.model

data class TransferResponse(
    val txHash: String?,
    val error: String?
)
