/*
 * Declares the token burn and reward claim operations: burning, creating and signing a message
 * hash, estimating the claim fee and submitting the claim with a burn hash and two signatures. The
 * network operations are suspend functions that return MainDataSourceResult, while the two hash
 * helpers return strings synchronously.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.EstimatedOperationValues
import com.zalnera.geocash.data.model.TransferResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import org.web3j.crypto.Credentials

interface BurnContract {
    suspend fun burn(credentials: Credentials, smartContractAddress: String, amount: String, nodeUrl: String): MainDataSourceResult<TransferResponse>
    fun generateMessageHash(): String
    fun generateSignedHash(credentials: Credentials, messageHash: String):String
    suspend fun getEstimatedClaimFee(from: String, to: String, gasPrice: String, nodeUrl: String, burnHash: String,
                                     amount: String, messageHash: String, signature1: String, signature2: String): MainDataSourceResult<EstimatedOperationValues>
    suspend fun claimGeo(nodeUrl: String, credentials: Credentials, smartContractAddress: String, gasPrice: String, gasLimit: String,
                         burnHash: String, amountToken: String, messageHash: String, signature1: String, signature2: String): MainDataSourceResult<TransferResponse>
}
