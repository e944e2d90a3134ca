/*
 * Requests two claim signatures for a burn, one after the other. When both are non-null with
 * status "done", it emits an event on the main thread to open the claim rewards screen. A missing
 * signature, any other status or any thrown exception ends in manageError.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.util.Log

import com.zalnera.geocash.data.model.ClaimSignatureBody
import com.zalnera.geocash.ui.home.event.TransactionHistoryEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TransactionHistoryViewModel.runCheckForClaims(
    messageHash: String,
    messageSigned: String,
    burnHash: String
) {
    try {
        Log.d("TransactionHistory", "Checking for claims signatures...")
        // Both signature requests send this same body.
        val claimSignatureBody = ClaimSignatureBody(
            messageHash,
            address,
            messageSigned,
            burnHash
        )
        // get the two signatures
        val claimSignature1 =
            transactionRepository.checkForClaimsAAsync(claimSignatureBody).await()
        Log.d("TransactionHistory", "Signature 1 success")
        // Requested only after the first await returns, so an exception from the first request
        // means this one is never sent.
        val claimSignature2 =
            transactionRepository.checkForClaimsBAsync(claimSignatureBody).await()
        Log.d("TransactionHistory", "Signature 2 success")
        if (claimSignature1 != null && claimSignature2 != null) {
            // An exact, case-sensitive string match, and both signatures must pass.
            if (claimSignature1.status == "done" && claimSignature2.status == "done") {
                // The event is assigned only after switching to the main dispatcher.
                withContext(Dispatchers.Main) {
                    _event.value = TransactionHistoryEvent.GoToClaimRewardsActivity(
                        address,
                        claimSignature1,
                        claimSignature2,
                        mTempPrivateKey
                    )
                    // Cleared only on this success path, after its value has been handed to the
                    // event; error paths leave it set.
                    mTempPrivateKey = ""
                }
            } else {
                manageError()
            }
        } else {
            Log.d("TransactionHistory", "Error in signatures")
            manageError()
        }
    } catch (e: Exception) {
        // Catches failures from either await, so one failed request aborts the whole check.
        Log.d("TransactionHistory", "ERROR in request signatures...")
        manageError()
    }
}
