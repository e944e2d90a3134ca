/*
 * Brings together transaction data from the remote MainDataSource, pending transactions kept
 * through a local DAO, and a pending burn amount held in preferences. Most remote calls are passed
 * through as Deferred results for the caller to await. The operation values are the exception:
 * they are awaited here and wrapped in a success-or-error result. Pending transactions are stored,
 * listed and deleted per address through the DAO.
 */
package com.zalnera.geocash.data.repository

import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.db.dao.TransactionDao
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.ClaimSignatureBody
import com.zalnera.geocash.data.model.TransactionValue
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse
import com.zalnera.geocash.data.model.response.TransactionResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.util.Keys

import io.reactivex.Completable

import kotlinx.coroutines.Deferred

class TransactionRepository(
    val transactionsDao: TransactionDao,
    val mainDataSource: MainDataSource,
    val preferences: GeoPreferences,
    val walletManager: WalletManager
) {

    /**
     * Suspends on the remote call and turns any exception into MainDataSourceResult.Error, so
     * callers branch on the result instead of catching.
     */
    suspend fun getTransactionOperarationValues(): MainDataSourceResult<TransactionValue> {
        return try {
            val response = mainDataSource.getTransactionValuesAsync().await()
            MainDataSourceResult.Success(response.transactionValue)
        } catch (exception: Exception) {
            MainDataSourceResult.Error(exception)
        }
    }

    /**
     * These three calls return the data source's Deferred directly, so any failure surfaces only
     * when the caller awaits it.
     */
    fun getGeoTransactionsAsync(params: Map<String, String>): Deferred<TransactionResponse> =
        mainDataSource.getGeoTransactionsAsync(params)

    fun getBscTransactionsAsync(params: Map<String, String>): Deferred<TransactionResponse> =
        mainDataSource.getBscTransactionsAsync(params)

    fun getBnbTransactionsAsync(params: Map<String, String>): Deferred<TransactionResponse> =
        mainDataSource.getBnbTransactionsAsync(params)

    /**
     * Stores a transaction as pending; listing and bulk deletion are keyed by address.
     */
    suspend fun persistPendingTransaction(transaction: Transaction) {
        transactionsDao.insert(transaction)
    }

    fun retrievePendingTransactions(address: String): MutableList<Transaction> =
        transactionsDao.findAllTransactions(address)

    fun deletePendingTransaction(transaction: Transaction): Completable =
        transactionsDao.delete(transaction)

    suspend fun deleteAllPendingTransactions(address: String) {
        transactionsDao.deleteAllTransactionsFromAddress(address)
    }

    /**
     * The amount is kept as a string in preferences, so it outlives this object;
     * getPendingBurnAmount reads it back.
     */
    fun cacheInPrefPendingBurnAmount(pendingBurnAmount: String) {
        preferences.pendingBurnAmount = pendingBurnAmount
    }

    fun getPendingBurnAmount() = preferences.pendingBurnAmount

    /**
     * The two compared literals never match, so Keys.apiKeyM() is always the key sent with the
     * claim body to the first signer endpoint.
     */
    fun checkForClaimsAAsync(
        claimSignatureBody: ClaimSignatureBody
    ): Deferred<ClaimSignatureResponse> =
        mainDataSource.getSignerApi1Async(
            if ("prod" == "fauth") Keys.apiKey() else Keys.apiKeyM(),
            claimSignatureBody
        )

    /**
     * Uses the same key choice as checkForClaimsAAsync, but sends the claim body to the second
     * signer endpoint.
     */
    fun checkForClaimsBAsync(
        claimSignatureBody: ClaimSignatureBody
    ): Deferred<ClaimSignatureResponse> =
        mainDataSource.getSignerApi2Async(
            if ("prod" == "fauth") Keys.apiKey() else Keys.apiKeyM(),
            claimSignatureBody
        )
}
