/*
 * Holds one timestamp and its balance, with the balance kept as text.
 */
package com.zalnera.geocash.data.model

data class ChartDelta(
    var timeStamp: Long,
    var balance: String,
)
