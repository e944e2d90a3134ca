/*
 * Declares the swap operations between the tokens at geoTokenAddress and bnbTokenAddress: reading
 * balances, estimating approve and swap fees, checking and granting allowance, building SwapData
 * in four variants, executing the swap and reading minimum quantities. Every method suspends and
 * returns MainDataSourceResult, so failures arrive as values rather than exceptions.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.MinimumSwapData
import com.zalnera.geocash.data.model.EstimatedOperationValues
import com.zalnera.geocash.data.model.SwapData
import com.zalnera.geocash.data.model.response.SwapResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.ui.swap.SwapGeoDirection
import org.web3j.crypto.Credentials
import java.math.BigInteger

interface SwapGeoContract {
    /**
     * Both balances come back together as one Pair. feeMaxMargin is passed as a String.
     */
    suspend fun getWalletBalances(
        userAddress: String,
        geoTokenAddress: String,
        nodeUrl: String,
        feeMaxMargin: String
    ): MainDataSourceResult<Pair<BigInteger, BigInteger>>

    /**
     * gasPrice is a String here, while approveAllowance takes gasLimit and gasPrice as BigInteger,
     * so callers convert between the two.
     */
    suspend fun getEstimatedApproveFee(
        userAddress: String,
        geoTokenAddress: String,
        feeRouterAddress: String,
        gasPrice: String,
        nodeUrl: String
    ): MainDataSourceResult<EstimatedOperationValues>

    /**
     * Takes the same direction and amount arguments as swapTokens, without optimalAmount, gasLimit
     * and credentials.
     */
    suspend fun getEstimatedSwapFee(
        userAddress: String,
        geoTokenAddress: String,
        bnbTokenAddress: String,
        feeRouterAddress: String,
        swapDirection: SwapGeoDirection,
        amountInWithFee: BigInteger,
        amountOutMin: BigInteger,
        gasPrice: String,
        nodeUrl: String
    ): MainDataSourceResult<com.zalnera.geocash.data.model.EstimatedOperationValues>

    /**
     * Only this method and swapTokens need signing Credentials. Gas values are BigInteger here.
     */
    suspend fun approveAllowance(
        feeRouterAddress: String,
        geoTokenAddress: String,
        gasLimit: BigInteger,
        gasPrice: BigInteger,
        node: String,
        credentials: Credentials
    ): MainDataSourceResult<String>

    /**
     * Names the token as smartContractAddress and the node as node, rather than geoTokenAddress
     * and nodeUrl.
     */
    suspend fun calculateAllowance(
        userAddress: String,
        feeRouterAddress: String,
        smartContractAddress: String,
        node: String
    ): MainDataSourceResult<BigInteger>

    /**
     * The four calculateData methods share one signature shape and differ only in which BigInteger
     * amount they take. slippage is a Double and path is an ordered list of Strings.
     */
    suspend fun calculateDataGeoToBnbMaxGeo(
        fromAddress: String,
        feeRouterAddress: String,
        geoAmountInWithFee: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData>

    suspend fun calculateDataGeoToBnbOutBnb(
        fromAddress: String,
        feeRouterAddress: String,
        bnbAmountOut: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData>

    suspend fun calculateDataBnbToGeoMaxBnb(
        fromAddress: String,
        feeRouterAddress: String,
        bnbAmountInWithFee: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData>

    suspend fun calculateDataBnbToGeoOutGeo(
        fromAddress: String,
        feeRouterAddress: String,
        geoAmountOut: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData>

    /**
     * gasPrice and gasLimit are Strings here, unlike the BigInteger values approveAllowance takes.
     */
    suspend fun swapTokens(
        userAddress: String,
        geoTokenAddress: String,
        bnbTokenAddress: String,
        feeRouterAddress: String,
        swapDirection: SwapGeoDirection,
        amountInWithFee: BigInteger,
        amountOutMin: BigInteger,
        optimalAmount: BigInteger,
        gasPrice: String,
        gasLimit: String,
        nodeUrl: String,
        credentials: Credentials
    ): MainDataSourceResult<SwapResponse>

    suspend fun getMinimumSwapQuantities(
        nodeUrl: String,
        address: String,
        smartContractAddress: String
    ): MainDataSourceResult<MinimumSwapData>

}
