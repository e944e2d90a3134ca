/*
 * Tracks transaction history, null until set, with flags for initial loading, paging and errors.
 */
package com.zalnera.geocash.ui.home.state

import com.zalnera.geocash.data.model.HistoryItem

data class HistoryState(
    var isLoading: Boolean = true,
    var transactionList: List<HistoryItem>? = null,
    var isPaginating: Boolean = false,
    var historyListError: Boolean = false,
)
