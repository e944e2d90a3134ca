/*
 * Pairs a balance, kept as a string, with a Long timestamp; both fields are mutable.
 */
package com.zalnera.geocash.data.model

data class DeltaBalance(
    var timeStamp: Long,
    var balance: String
)
