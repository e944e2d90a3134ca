/*
 * Holds the strings for one gas estimate call; value may be null.
 */
package com.zalnera.geocash.data.model

data class EstimatedGasParams(
    val from: String,
    val to: String,
    val data: String,
    val gasPrice: String,
    val value: String?
)
