/*
 * Holds the minimum swap amounts for the two assets as arbitrary-precision integers.
 */
package com.zalnera.geocash.data

import java.math.BigInteger

data class MinimumSwapData(
    val minGeoSwapAmount: BigInteger,
    val minBnbSwapAmount: BigInteger
)
