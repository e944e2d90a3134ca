/*
 * Pairs an estimated gas fee with an estimated gas limit, both as strings.
 */
package com.zalnera.geocash.data.model

data class EstimatedOperationValues(
    val estimatedFeeGas: String,
    val estimatedGasLimit: String
)
