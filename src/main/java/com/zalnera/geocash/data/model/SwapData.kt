/*
 * Holds the mutable state of one swap calculation: BigInteger amounts, fee and price, string forms
 * of two amounts, the chosen direction, and three boolean flags.
 */
package com.zalnera.geocash.data.model

import com.zalnera.geocash.ui.swap.SwapGeoDirection
import java.math.BigInteger

/**
 * Every field has a default, so an empty instance can be created first and its var properties
 * filled in later.
 */
data class SwapData(
    var amountInWithFee: BigInteger = BigInteger.ZERO,
    var amountInWithFeeTrimmed: String = "",
    var amountInNoFee: BigInteger = BigInteger.ZERO,
    var optimalAmount: BigInteger = BigInteger.ZERO,
    var optimalAmountTrimmed: String = "",
    var amountOutMin: BigInteger = BigInteger.ZERO,
    var fee: BigInteger = BigInteger.ZERO,
    var price: BigInteger = BigInteger.ZERO,
    var swapDirection: SwapGeoDirection? = null,
    var isFromChangingDirection: Boolean = false,
    var noLiquidityError: Boolean = false,
    var requestLowerThanMin: Boolean = false
)
