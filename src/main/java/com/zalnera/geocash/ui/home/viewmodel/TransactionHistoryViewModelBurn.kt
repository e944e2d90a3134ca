/*
 * Burns the view model's pending amount off the main thread, records it as pending, then waits a
 * bounded time for the backend to report the burn's tx hash. It then resyncs the wallet and passes
 * the burn response's tx hash to checkForClaims with the signed message.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.util.Log

import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.util.FIRST_BURN_CLAIM_DELAY
import com.zalnera.geocash.util.REST_BURN_CLAIM_DELAY

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.web3j.crypto.Credentials

internal suspend fun TransactionHistoryViewModel.runBurn(
    credentials: Credentials,
    smartContractAddress: String,
    nodeUrl: String,
    messageHash: String,
    messageSigned: String
) {
    // A local copy, so the amount burned is the same amount cached, even if mAmountToBurn changes
    // during the suspending calls.
    val amount = mAmountToBurn
    val response = withContext(Dispatchers.IO) {
        burnUseCase.burn(credentials, smartContractAddress, amount, nodeUrl)
    }
    // Only an Error result triggers manageError; any other non-Success result returns without
    // caching anything.
    if (response !is MainDataSourceResult.Success) {
        if (response is MainDataSourceResult.Error) {
            Log.d("TransactionHistory", "Burn ERROR!!!!")
            manageError()
        }
        return
    }
    transactionRepository.cacheInPrefPendingBurnAmount(amount)
    // poll the pending burn data up to six times until it reports a tx hash
    for (i in 0..5) {
        // Polling runs at most six times, so the longest wait is FIRST_BURN_CLAIM_DELAY plus five
        // times REST_BURN_CLAIM_DELAY.
        val delayMs = if (i == 0) FIRST_BURN_CLAIM_DELAY else REST_BURN_CLAIM_DELAY
        Log.d("TransactionHistory", "Delaying: $delayMs ms")
        delay(delayMs)
        try {
            val pendingBurnResponse = walletRepository.getPendingBurnDataAsync(address).await()
            if (pendingBurnResponse.result.burnData.isNotEmpty() && !pendingBurnResponse.result.burnData[0].txHash.isNullOrEmpty()) break
        } catch (e: Exception) {
            // A failed poll stops the waiting early, but the flow still resyncs and continues.
            break
        }
    }
    // Runs whether the polling saw a hash or gave up.
    walletRepository.fetchFromRemoteAndSyncWithDDBB()
    // The hash comes from the burn call, not from the polled data, and a null hash goes to
    // manageError.
    val explorerTxHash: String? = response.data.txHash
    explorerTxHash?.let { txId ->
        checkForClaims(messageHash, messageSigned, txId)
    } ?: run {
        Log.d("TransactionHistory", "Burn ERROR!!!!")
        manageError()
    }
}
