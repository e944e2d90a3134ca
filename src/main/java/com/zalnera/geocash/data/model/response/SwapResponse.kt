/*
 * Reports a swap result: the optimal amount, the swap direction, an optional web3j receipt, an
 * error and a hash.
 */
package com.zalnera.geocash.data.model.response

import com.zalnera.geocash.ui.swap.SwapGeoDirection

import java.math.BigInteger

import org.web3j.protocol.core.methods.response.TransactionReceipt

/**
 * Only txReceipt is nullable; error and hash have defaults, so callers may leave them out.
 */
data class SwapResponse(
    val optimalAmount: BigInteger,
    val swapDirection: SwapGeoDirection,
    val txReceipt: TransactionReceipt?,
    val error: String = "",
    val hash: String = ""
)
