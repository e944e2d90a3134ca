/*
 * Wraps gas estimate parameters in a JSON-RPC request with method and id.
 */
package com.zalnera.geocash.data.model

data class EstimatedGasBody(
    val jsonrpc: String,
    val method: String,
    val params: List<EstimatedGasParams>,
    val id: Int
)
