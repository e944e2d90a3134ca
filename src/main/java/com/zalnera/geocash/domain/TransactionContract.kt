/*
 * Declares loading transaction history as a list of HistoryItem, given a TokenType, a params map
 * and four contract addresses. It also declares mapping one HistoryItem to a stored Transaction.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.HistoryItem
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.ui.home.viewmodel.TokenType

interface TransactionContract {
  suspend fun getTransactionsAsync(
          fromAddress: String,
          params: Map<String, String>,
          rewardAddress: String,
          refereeAddress: String,
          referralAddress: String,
          surveyAddress: String,
          transactionType: TokenType,
  ): MainDataSourceResult<List<HistoryItem>>

  /**
   * Nullable and synchronous, unlike the loader, so callers must handle a null result.
   */
  fun mapHistoryItemToTransaction(historyItem: HistoryItem): Transaction?
}
