/*
 * Declares sending a token transfer, estimating its fee and gas limit, and validating a typed
 * amount. SendGeoUseCase implements it and returns MainDataSourceResult.Error from both suspend
 * calls instead of throwing.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.EstimatedOperationValues
import com.zalnera.geocash.data.model.TransferResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import org.web3j.crypto.Credentials

interface SendGeoContract {
    suspend fun sendGeo(
        toAddress: String,
        amount: String,
        gasPrice: String,
        gasLimit: String,
        geoCashWallet: GeoCashWallet,
        credentials: Credentials,
        smartContractAddress: String,
        nodeUrl: String
    ): MainDataSourceResult<TransferResponse>

    suspend fun getEstimatedTransactionFee(
        from: String,
        to: String,
        gasPrice: String,
        nodeUrl: String,
        destinationAddress: String
    ): MainDataSourceResult<EstimatedOperationValues>

    /**
     * Synchronous, with no result wrapper: rejected input gives false.
     */
    fun checkValidAmountQuantity(amount: String): Boolean
}
