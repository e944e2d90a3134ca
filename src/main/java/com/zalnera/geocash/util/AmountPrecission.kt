/*
 * Declares three named amount-precision choices with no values or behavior attached.
 */
package com.zalnera.geocash.util

enum class AmountPrecission {
    DEFAULT,
    SIX_DECIMALS,
    TOKEN_DECIMAL
}
