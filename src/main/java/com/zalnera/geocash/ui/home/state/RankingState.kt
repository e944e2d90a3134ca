/*
 * Holds display state for one ranking type: ranked and podium entries, loading, paging and error
 * flags, and a wallet address.
 */
package com.zalnera.geocash.ui.home.state

import com.zalnera.geocash.data.model.RankingItem

/**
 * A new instance starts in loading, with both lists null until they are filled.
 */
data class RankingState(
    val rankingType: String,
    var isLoading: Boolean = true,
    var errorAppear: Boolean = false,
    var items: List<RankingItem>? = null,
    var podiumItems: List<RankingItem>? = null,
    var isPaginating: Boolean = false,
    var historyListError: Boolean = false,
    var mainWalletAddress: String = ""
)
