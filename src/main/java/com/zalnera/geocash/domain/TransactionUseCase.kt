/*
 * Turns a paged transaction list from one of three repository endpoints into display-ready
 * HistoryItem rows, and caches each raw Transaction by hash so a row can be mapped back to it. On
 * the first page it also merges locally stored pending transactions, dropping any that are
 * confirmed or too old. Classification compares the sender and receiver against the supplied
 * addresses. mapHistoryItemToTransaction only finds entries that an earlier getTransactionsAsync
 * call has cached.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.HistoryItem
import com.zalnera.geocash.data.model.TransactionType
import com.zalnera.geocash.data.model.response.TransactionResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.ui.home.viewmodel.TokenType
import com.zalnera.geocash.util.MAX_TIME_TRANSACTION_PENDING
import com.zalnera.geocash.util.calculeDiffInHoursWithTimestamp
import com.zalnera.geocash.util.formatTimeStamp
import com.zalnera.geocash.util.scaleBnb
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.toBNB
import com.zalnera.geocash.util.toGeo
import java.math.BigDecimal
import java.math.BigInteger

class TransactionUseCase(
    private val transactionRepository: TransactionRepository
) : TransactionContract {

    /**
     * Keyed by transaction hash, with timestamps already converted to milliseconds. Nothing shown
     * clears it, so entries build up across calls and pages, and a repeated hash overwrites the
     * earlier entry.
     */
    private var mTransactions = mutableMapOf<String, Transaction>()

    override suspend fun getTransactionsAsync(
        fromAddress: String,
        params: Map<String, String>,
        rewardAddress: String,
        refereeAddress: String,
        referralAddress: String,
        surveyAddress: String,
        transactionType: TokenType
    ): MainDataSourceResult<List<HistoryItem>> {
        return try {
            // REWARD reads the geo endpoint, GEO reads the BSC endpoint, and BNB falls through to
            // the BNB endpoint.
            val response: TransactionResponse = when (transactionType) {
                TokenType.REWARD -> {
                    transactionRepository.getGeoTransactionsAsync(params).await()
                }
                TokenType.GEO -> {
                    transactionRepository.getBscTransactionsAsync(params).await()
                }
                else -> {
                    transactionRepository.getBnbTransactionsAsync(params).await()
                }
            }

            val transactions = mutableListOf<HistoryItem>()
            // Only the first result entry is read. An empty result list throws an index error,
            // which the catch below returns as Error.
            response.result[0].transactions.forEach { transaction: Transaction ->
                val hash = transaction.hash
                val timestamp = transaction.timeStamp
                // The API timestamp is in seconds and is multiplied to milliseconds for
                // formatting, e.g. 1700 becomes 1700000.
                val formattedDate = formatTimeStamp(timestamp * 1000, "dd.MM.yy")
                val formattedTime = formatTimeStamp(timestamp * 1000, "HH:mm")
                // BNB values use the BNB scaling, while REWARD and GEO use the Geo scaling.
                val formattedAmount = if (transactionType == TokenType.BNB) scaleBnb(BigDecimal(transaction.value).toBigInteger()) else scaleGeo(
                    BigDecimal(transaction.value).toBigInteger())
                val formattedVolume = if (transactionType == TokenType.BNB) toBNB(BigDecimal(transaction.value).toBigInteger()) else toGeo(
                    BigDecimal(transaction.value).toBigInteger())
                val historyTransactionType = retrieveTransactionType(
                    transaction,
                    fromAddress,
                    rewardAddress,
                    refereeAddress,
                    referralAddress,
                    surveyAddress,
                    transactionType
                )
                // The fee must be a whole-number string, since anything else throws and becomes
                // Error. It is always scaled as BNB, whatever the token type.
                val formattedFee = scaleBnb(BigInteger(transaction.fee))
                // A null or blank tier becomes an empty string.
                val tier = if (transaction.tier.isNullOrBlank().not()) transaction.tier ?: "" else ""

                transactions.add(
                    HistoryItem(
                        hash,
                        formattedDate,
                        formattedTime,
                        formattedAmount,
                        formattedVolume,
                        historyTransactionType,
                        formattedFee,
                        tier
                    )
                )
                // apply changes this same Transaction object, so the cached copy holds the
                // timestamp in milliseconds.
                mTransactions[transaction.hash] = transaction.apply { timeStamp = timeStamp * 1000 }
            }

            // Pending entries are merged only when the "page" parameter is exactly "1".
            if (params?.get("page") != null && params["page"].toString() == "1") {
                val pendingTransactions = transactionRepository.retrievePendingTransactions(fromAddress)
                val pendingItems = mutableListOf<HistoryItem>()
                val transactionsToDelete = mutableListOf<Transaction>()

                if (pendingTransactions.isNotEmpty()) {
                    pendingTransactions.forEach { transaction ->
                        // tempo de 12h para eliminar essa hipotese
                        val hashPredicate = transactions.any {
                            // Hashes are compared ignoring case. A pending entry whose hash now
                            // appears among the fetched transactions is treated as confirmed.
                            transaction.hash.equals(it.hash, true)
                        }

                        // An entry is kept only if it is unconfirmed and its hour difference is
                        // below MAX_TIME_TRANSACTION_PENDING. Stored pending timestamps are used
                        // as-is, without the seconds-to-milliseconds scaling.
                        if (!hashPredicate && calculeDiffInHoursWithTimestamp(transaction.timeStamp) < MAX_TIME_TRANSACTION_PENDING) {
                            pendingItems.add(
                                HistoryItem(
                                    transaction.hash,
                                    formatTimeStamp(transaction.timeStamp, "dd.MM.yy"),
                                    formatTimeStamp(transaction.timeStamp, "HH:mm"),
                                    scaleGeo(BigDecimal(transaction.value).toBigInteger()),
                                    toGeo(BigDecimal(transaction.value).toBigInteger()),
                                    TransactionType.PENDING,
                                    GeoAmountSymbol(),
                                    ""
                                )
                            )
                            pendingItems.reverse()
                        } else {
                            // subscribe starts the deletion without waiting for it, so its outcome
                            // does not affect this result.
                            transactionRepository.deletePendingTransaction(transaction).subscribe()
                            transactionsToDelete.add(transaction)
                        }
                    }

                    if (transactionsToDelete.isNotEmpty()) {
                        // Removing the deleted entries lets the emptiness check below count only
                        // the pending entries that were kept.
                        pendingTransactions.removeAll(transactionsToDelete)
                        transactionsToDelete.clear()
                    }

                    // atribuindo transactions no topo da lista, somente para TokenType.GEO
                    if (pendingTransactions.isNotEmpty() && transactionType == TokenType.GEO) {
                        // Pending rows are shown only for GEO. For REWARD and BNB, stale entries
                        // are still deleted but no rows are added.
                        transactions.addAll(0, pendingItems)
                    }
                }
            }

            MainDataSourceResult.Success(
                data = transactions
            )
        } catch (e: Exception) {
            // Any failure, whether from the network, parsing or indexing, is returned as Error
            // instead of being thrown.
            MainDataSourceResult.Error(e)
        }
    }

    override fun mapHistoryItemToTransaction(historyItem: HistoryItem): Transaction? {
        // Returns null for hashes not yet loaded, which includes pending rows, because those are
        // never cached.
        return mTransactions[historyItem.hash]
    }
    /**
     * Checks run in order and the first match wins, all ignoring case. For example, a transfer
     * from rewardAddress on GEO skips REWARD and falls through to the referral, referee and survey
     * checks. It is then INCOMING only if its receiver equals ownAddress.
     */
    private fun retrieveTransactionType(
        transaction: Transaction,
        ownAddress: String?,
        rewardAddress: String?,
        refereeAddress: String?,
        referralAddress: String?,
        surveyAddress: String?,
        networkTransaction: TokenType?
    ): TransactionType {
        return when {

            transaction.from.equals(rewardAddress, true)
                    && networkTransaction == TokenType.REWARD-> TransactionType.REWARD

            transaction.from.equals(referralAddress, true)
                -> TransactionType.INVITED

            transaction.from.equals(refereeAddress, true)
                -> TransactionType.REFEREED_OWNER

            transaction.from.equals(surveyAddress, true)
                -> TransactionType.SURVEY

            transaction.to.equals(ownAddress, true) -> TransactionType.INCOMING

            else -> TransactionType.OUTGOING
        }
    }
}
