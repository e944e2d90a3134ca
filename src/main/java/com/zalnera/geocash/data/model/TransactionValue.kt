/*
 * Holds three mutable strings, one each for standard, trader and fast.
 */
package com.zalnera.geocash.data.model

data class TransactionValue(
    var standard: String,
    var trader: String,
    var fast: String
)
