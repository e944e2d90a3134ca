/*
 * Holds one transaction history entry; only amountBaseGeo is a var, so it can be reassigned after
 * construction.
 */
package com.zalnera.geocash.data.model

data class HistoryItem(
    val hash: String,
    val date: String,
    val hour: String,
    val amount: GeoAmountSymbol,
    var amountBaseGeo: GeoAmountSymbol,
    val transactionType: TransactionType,
    val fee: GeoAmountSymbol,
    val tier: String
)
