/*
 * Holds the details of one transaction for display, and every field must be given when it is
 * built.
 */
package com.zalnera.geocash.ui.home.state

import com.zalnera.geocash.data.model.GeoAmountSymbol

/**
 * The amount appears twice, as amount and amountBaseGeo, while dates, ids, fee and the link are
 * plain strings.
 */
data class TransactionDetailState(
        val pendingState: Boolean,
        val isIncoming: Boolean,
        val amount: GeoAmountSymbol,
        val amountBaseGeo: GeoAmountSymbol,
        val executionDate: String,
        val block: String,
        val receiverId: String,
        val senderId: String,
        val hash: String,
        val timeStamp: String,
        val fee: String,
        val etherscanUrl: String,
        val isPrivateNetworkTx: Boolean,
        val swapDirection: String
    )
