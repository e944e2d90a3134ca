/*
 * Quotes, approves and runs swaps between GEO and BNB through a fee router, and reads balances,
 * minimum amounts and gas estimates, all wrapped in MainDataSourceResult. The four calculateData
 * methods start either from a fixed input (fee-inclusive amount, then the fee-free amount, then
 * getAmountsOut) or from a fixed output (getAmountsIn, then the fee-inclusive amount). Each then
 * derives a minimum output, a fee and a price scaled by 10^18. approveAllowance and swapTokens
 * send a transaction through SmartContractOperator and poll for a receipt with growing pauses. The
 * two estimate methods post an eth_estimateGas JSON-RPC body built from web3j-encoded call data
 * and return a limit enlarged by ESTIMATED_GAS_FACTOR.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.MinimumSwapData
import com.zalnera.geocash.data.model.EstimatedGasBody
import com.zalnera.geocash.data.model.EstimatedGasParams
import com.zalnera.geocash.data.model.EstimatedOperationValues
import com.zalnera.geocash.data.model.NoLiquidityException
import com.zalnera.geocash.data.model.SwapData
import com.zalnera.geocash.data.model.response.SwapResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.dlt.SmartContractOperator
import com.zalnera.geocash.ui.swap.SwapGeoDirection
import com.zalnera.geocash.util.ESTIMATED_GAS_FACTOR
import com.zalnera.geocash.util.THUNDER_GEO
import com.zalnera.geocash.util.isHashString
import com.zalnera.geocash.util.retrieveAuxRemoteDataSource
import com.zalnera.geocash.util.getCurrrentTimeStampInSeconds

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.protocol.core.methods.response.TransactionReceipt

/**
 * Keeps no state besides the injected operator, so every method reads the chain afresh through it
 * and the methods can be called in any order.
 */
class SwapGeoUseCase(private val smartContractOperator: SmartContractOperator) :
    SwapGeoContract {

    /**
     * Fixed-input quote for BNB to GEO. The user's fee-inclusive BNB amount is reduced by the
     * router's getAmountInETHNoFee, and only that fee-free amount is priced by getAmountsOut. path
     * must hold at least two entries; path[0] and path[1] are passed as the input and output
     * token.
     */
    override suspend fun calculateDataBnbToGeoMaxBnb(
        fromAddress: String,
        feeRouterAddress: String,
        bnbAmountInWithFee: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData> {

        try {
            var swapData = SwapData()
            swapData.amountInWithFee = bnbAmountInWithFee
            // The string names the router function the operator is asked to call, so the same
            // operator method serves both the BNB and the GEO quotes.
            swapData.amountInNoFee = smartContractOperator.getAmountInNoFee(
                fromAddress,
                bnbAmountInWithFee,
                feeRouterAddress,
                "getAmountInETHNoFee",
                node
            )

            // A zero fee-free amount is reported as below the minimum. It is checked before the
            // price division below, which would otherwise divide by zero.
            if (swapData.amountInNoFee.compareTo(BigInteger.ZERO) == 0) {
                return MainDataSourceResult.Success(SwapData(requestLowerThanMin = true))
            }
            val result = smartContractOperator.getAmountsOut(
                fromAddress,
                node,
                swapData.amountInNoFee,
                feeRouterAddress,
                path[0],
                path[1]
            )
            // Index 1 of the getAmountsOut result is taken as the output amount for the two-token
            // path; index 0 is not read.
            result[1].apply {
                swapData.optimalAmount = this.value
            }
            // BigDecimal(Double) keeps the exact binary value of slippage, and toBigInteger
            // truncates. So optimalAmount 1000 with slippage 0.99 gives 989, not 990, because the
            // double 0.99 lies just below 0.99.
            swapData.amountOutMin = BigDecimal(swapData.optimalAmount).multiply(BigDecimal(slippage))
                .toBigInteger()
            // The fee is the gap between the two input amounts; for example, 1000 with fee and 990
            // without gives 10.
            swapData.fee = swapData.amountInWithFee.subtract(swapData.amountInNoFee)

            // The price is the output per one unit of fee-free input, scaled by 10^18. The
            // dividend has scale 0, so divide returns a whole number: optimalAmount 2000 over
            // amountInNoFee 1000 gives 2000000000000000000.
            swapData.price = (swapData.optimalAmount.multiply(BigInteger("1000000000000000000")).toBigDecimal()).divide(
                swapData.amountInNoFee.toBigDecimal(),
                RoundingMode.HALF_DOWN
            ).toBigInteger()

            return MainDataSourceResult.Success(swapData)
        } catch (ex: NoLiquidityException) {
            val swapData = SwapData(noLiquidityError = true)
            return MainDataSourceResult.Success(swapData)
        } catch (exception: Exception) {
            return MainDataSourceResult.Error(exception)
        }
    }

    /**
     * Follows the same steps as the BNB fixed-input quote, but the fee-free amount comes from
     * getAmountInTokensNoFee, so the amount entered here is GEO.
     */
    override suspend fun calculateDataGeoToBnbMaxGeo(
        fromAddress: String,
        feeRouterAddress: String,
        geoAmountInWithFee: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData> {

        try {
            var swapData = SwapData()
            swapData.amountInWithFee = geoAmountInWithFee
            swapData.amountInNoFee = smartContractOperator.getAmountInNoFee(
                fromAddress,
                geoAmountInWithFee,
                feeRouterAddress,
                "getAmountInTokensNoFee",
                node
            )

            if (swapData.amountInNoFee.compareTo(BigInteger.ZERO) == 0) {
                return MainDataSourceResult.Success(SwapData(requestLowerThanMin = true))
            }

            val result = smartContractOperator.getAmountsOut(
                fromAddress,
                node,
                swapData.amountInNoFee,
                feeRouterAddress,
                path[0],
                path[1]
            );

            result[1].apply {
                swapData.optimalAmount = this.value
            }

            swapData.amountOutMin = BigDecimal(swapData.optimalAmount).multiply(BigDecimal(slippage))
                .toBigInteger()
            swapData.fee = swapData.amountInWithFee.subtract(swapData.amountInNoFee)

            swapData.price = (swapData.optimalAmount.multiply(BigInteger("1000000000000000000")).toBigDecimal()).divide(
                swapData.amountInNoFee.toBigDecimal(),
                RoundingMode.HALF_DOWN
            ).toBigInteger()

            return MainDataSourceResult.Success(swapData)
        } catch (ex: NoLiquidityException) {
            val swapData = SwapData(noLiquidityError = true)
            return MainDataSourceResult.Success(swapData)
        } catch (exception: Exception) {
            return MainDataSourceResult.Error(exception)
        }
    }

    /**
     * Fixed-output quote for BNB to GEO. geoAmountOut is the target amount; getAmountsIn gives the
     * fee-free input it needs, and getAmountInETHWithFee then adds the router fee to give what the
     * user pays.
     */
    override suspend fun calculateDataBnbToGeoOutGeo(
        fromAddress: String,
        feeRouterAddress: String,
        geoAmountOut: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData> {
        try {
            var swapData = SwapData()

            swapData.optimalAmount = geoAmountOut

            // Index 0 of the getAmountsIn result is read as the input required for the path.
            smartContractOperator.getAmountsIn(
                fromAddress,
                swapData.optimalAmount,
                feeRouterAddress,
                "getAmountsIn",
                path[0],
                path[1],
                node
            )[0].apply {
                swapData.amountInNoFee = this.value
            }

            swapData.amountInWithFee = smartContractOperator.getAmountInWithFee(
                fromAddress,
                swapData.amountInNoFee,
                feeRouterAddress,
                "getAmountInETHWithFee",
                node
            )

            // Here the zero check is on the fee-inclusive amount that the router returns.
            if (swapData.amountInWithFee.compareTo(BigInteger.ZERO) == 0) {
                return MainDataSourceResult.Success(SwapData(requestLowerThanMin = true))
            }

            // Slippage is applied to the requested output, with the same truncation as in the
            // fixed-input quotes.
            swapData.amountOutMin = BigDecimal(swapData.optimalAmount).multiply(BigDecimal(slippage))
                .toBigInteger()
            swapData.fee = swapData.amountInWithFee.subtract(swapData.amountInNoFee)

            swapData.price = (swapData.optimalAmount.multiply(BigInteger("1000000000000000000")).toBigDecimal()).divide(
                swapData.amountInNoFee.toBigDecimal(),
                RoundingMode.HALF_DOWN
            ).toBigInteger()

            return MainDataSourceResult.Success(swapData)
        } catch (ex: NoLiquidityException) {
            val swapData = SwapData(noLiquidityError = true)
            return MainDataSourceResult.Success(swapData)
        } catch (exception: Exception) {
            return MainDataSourceResult.Error(exception)
        }
    }

    /**
     * Fixed-output quote for GEO to BNB: bnbAmountOut is the target, and getAmountInTokensWithFee
     * adds the fee to the GEO input.
     */
    override suspend fun calculateDataGeoToBnbOutBnb(
        fromAddress: String,
        feeRouterAddress: String,
        bnbAmountOut: BigInteger,
        slippage: Double,
        node: String,
        path: List<String>
    ): MainDataSourceResult<SwapData> {
        try {
            var swapData = SwapData()
            swapData.optimalAmount = bnbAmountOut
            smartContractOperator.getAmountsIn(
                fromAddress,
                swapData.optimalAmount,
                feeRouterAddress,
                "getAmountsIn",
                path[0],
                path[1],
                node
            )[0].apply {
                swapData.amountInNoFee = this.value
            }

            swapData.amountInWithFee = smartContractOperator.getAmountInWithFee(
                fromAddress,
                swapData.amountInNoFee,
                feeRouterAddress,
                "getAmountInTokensWithFee",
                node
            )

            if (swapData.amountInWithFee.compareTo(BigInteger.ZERO) == 0) {
                return MainDataSourceResult.Success(SwapData(requestLowerThanMin = true))
            }

            swapData.amountOutMin = BigDecimal(swapData.optimalAmount).multiply(BigDecimal(slippage))
                .toBigInteger()
            swapData.fee = swapData.amountInWithFee.subtract(swapData.amountInNoFee)

            swapData.price = (swapData.optimalAmount.multiply(BigInteger("1000000000000000000")).toBigDecimal()).divide(
                swapData.amountInNoFee.toBigDecimal(),
                RoundingMode.HALF_DOWN
            ).toBigInteger()

            return MainDataSourceResult.Success(swapData)
        } catch (ex: NoLiquidityException) {
            val swapData = SwapData(noLiquidityError = true)
            return MainDataSourceResult.Success(swapData)
        } catch (exception: Exception) {
            return MainDataSourceResult.Error(exception)
        }
    }

    override suspend fun calculateAllowance(
        userAddress: String,
        feeRouterAddress: String,
        smartContractAddress: String,
        node: String
    ): MainDataSourceResult<BigInteger> {
        // The allowance call runs inside this try, so its exceptions become an Error result.
        try {
            val result = smartContractOperator.allowance(
                userAddress,
                feeRouterAddress,
                smartContractAddress,
                node
            )
            // Retorna o resultado
            return MainDataSourceResult.Success(result)
        } catch (exception: Exception) {
            return MainDataSourceResult.Error(exception)
        }
    }

    /**
     * Sends an approve transaction through the operator and waits for its receipt. Only a receipt
     * or a thrown exception changes the outcome; every other path returns Success holding a
     * string.
     */
    override suspend fun approveAllowance(
        feeRouterAddress: String,
        geoTokenAddress: String,
        gasLimit: BigInteger,
        gasPrice: BigInteger,
        node: String,
        credentials: Credentials
    ): MainDataSourceResult<String> {

        // The prefix is stripped and the rest is parsed in base 16 to the byte chain id that
        // approve receives.
        val _bnbChainId = "0x38"

        try {
            // Each entry is the pause before one receipt check, so there are five checks. They run
            // at about 0, 1, 5, 15 and 35 seconds after the hash comes back, counting the pauses
            // only.
            val delays = listOf(0L, 1000L, 4000L, 10000L, 20000L)
            val txHash =
                smartContractOperator.approve(
                    feeRouterAddress,
                    geoTokenAddress,
                    gasPrice,
                    gasLimit,
                    _bnbChainId.replace("0x", "").toByte(16),
                    credentials,
                    node
                )
            // Only a hash-shaped result is polled. Any other string from approve is returned
            // unchanged as Success.
            if (isHashString(txHash)) {
                for (delay in delays) {
                    kotlinx.coroutines.delay(delay)
                    val confirmation =
                        smartContractOperator.confirmTransaction(txHash)
                    // A receipt counts as confirmed only when it exists, has a non-blank hash and
                    // has a block number.
                    if (confirmation != null &&
                        !confirmation.transactionHash.isNullOrBlank() &&
                        confirmation.blockNumber != null
                    ) {
                        return MainDataSourceResult.Success(txHash)
                    }
                }
                // When the last check fails, the result is still Success, but it carries this
                // fixed text instead of the hash.
                return MainDataSourceResult.Success("No confirmed tx")
            } else return MainDataSourceResult.Success(txHash)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return MainDataSourceResult.Error(exception)
        }
    }


    /**
     * Sends the swap and waits for its receipt. gasPrice and gasLimit arrive as decimal strings
     * parsed by BigInteger, so a non-numeric value throws and ends as Error. optimalAmount is not
     * sent on chain; it is only echoed in the confirmed response.
     */
    override suspend fun swapTokens(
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
    ): MainDataSourceResult<SwapResponse> {
        try {
            // Has one pause more than approval: the six checks run at about 0, 1, 5, 15, 35 and 65
            // seconds after sending.
            val delays = listOf(0L, 1000L, 4000L, 10000L, 20000L, 30000L)

            val _bnbChainId = "0x38"

            val path = ArrayList<String>()

            // BNB_TO_GEO builds the path bnb then geo; every other direction builds it geo then
            // bnb.
            if (swapDirection == SwapGeoDirection.BNB_TO_GEO) {
                path.add(bnbTokenAddress)
                path.add(geoTokenAddress)
            } else {
                path.add(geoTokenAddress)
                path.add(bnbTokenAddress)
            }

            val txHash = smartContractOperator.swapTokens(
                userAddress,
                feeRouterAddress,
                swapDirection,
                amountInWithFee,
                amountOutMin,
                BigInteger(gasPrice),
                BigInteger(gasLimit),
                nodeUrl,
                credentials,
                _bnbChainId.replace("0x", "").toByte(16),
                path.toList()
            )

            if (isHashString(txHash)) {
                for (delay in delays) {
                    kotlinx.coroutines.delay(delay)
                    val confirmation: TransactionReceipt? =
                        smartContractOperator.confirmTransaction(txHash)
                    if (confirmation != null &&
                        !confirmation.transactionHash.isNullOrBlank() &&
                        confirmation.blockNumber != null
                    ) {
                        // Only this confirmed path keeps the caller's optimalAmount; the timeout
                        // and non-hash results below set it to zero.
                        return MainDataSourceResult.Success(
                            SwapResponse(
                                optimalAmount = optimalAmount,
                                swapDirection = swapDirection,
                                txReceipt = confirmation
                            )
                        )
                    }
                }
                // On timeout the hash is kept in hash so the transaction can still be
                // tracked. optimalAmount is zeroed.
                return MainDataSourceResult.Success(
                    SwapResponse(
                        optimalAmount = BigInteger.ZERO,
                        swapDirection = swapDirection,
                        txReceipt = null,
                        error = "No confirmed tx",
                        hash = txHash
                    )
                )
            } else {
                // Any non-hash result from the operator is treated as an error text and carried in
                // error.
                return MainDataSourceResult.Success(
                    SwapResponse(
                        optimalAmount = BigInteger.ZERO,
                        swapDirection = swapDirection,
                        txReceipt = null,
                        error = txHash
                    )
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return MainDataSourceResult.Error(ex)
        }
    }

    /**
     * Returns the GEO balance first and the BNB balance second. feeMaxMargin is a decimal string
     * of BNB held back from the spendable balance.
     */
    override suspend fun getWalletBalances(
        userAddress: String,
        geoTokenAddress: String,
        nodeUrl: String,
        feeMaxMargin: String
    ): MainDataSourceResult<Pair<BigInteger, BigInteger>> {
        try {
            val geoBalance =
                smartContractOperator.getGeoBalance(nodeUrl, geoTokenAddress, userAddress)

            var bnbBalance =
                smartContractOperator.getBnbBalance(nodeUrl, userAddress)

            // The margin is taken off only when the balance is strictly larger. A balance of 5000
            // with margin 1000 gives 4000, while 800 or exactly 1000 is returned unchanged and
            // never drops to zero or below.
            if (bnbBalance > BigInteger(feeMaxMargin)) {
                bnbBalance = bnbBalance.subtract(BigInteger(feeMaxMargin))
            }

            return MainDataSourceResult.Success(Pair(geoBalance, bnbBalance))
        } catch (ex: Exception) {
            ex.printStackTrace()
            return MainDataSourceResult.Error(ex)
        }
    }

    /**
     * Estimates gas for a GEO approve call that would let feeRouterAddress spend THUNDER_GEO
     * units, without sending any transaction.
     */
    override suspend fun getEstimatedApproveFee(
        userAddress: String,
        geoTokenAddress: String,
        feeRouterAddress: String,
        gasPrice: String,
        nodeUrl: String
    ): MainDataSourceResult<EstimatedOperationValues> {

        try {
            var _nodeUrl = nodeUrl
            // Only the data source is built from the slash-terminated URL; the estimate request
            // itself receives the original nodeUrl.
            if (!nodeUrl.endsWith("/")) {
                _nodeUrl = "$nodeUrl/"
            }

            val dataSource =
                retrieveAuxRemoteDataSource(_nodeUrl)

            val estimatedGasBodyParams = ArrayList<EstimatedGasParams>()

            // The arguments follow the ERC-20 approve(address spender, uint256 amount) order:
            // spender first, then amount.
            val inputParameters: List<Type<*>> = listOf(
                Address(feeRouterAddress),
                Uint256(BigInteger(THUNDER_GEO))
            )
            val encodedFunction = FunctionEncoder.encode(
                Function(
                    "approve",
                    inputParameters,
                    emptyList()
                )
            )

            // gasPrice is turned from decimal into a 0x-prefixed hex quantity, as JSON-RPC
            // expects. value is 0x0 because approve carries no native coin.
            val gasEstimatedParam = EstimatedGasParams(
                from = userAddress,
                to = geoTokenAddress,
                data = encodedFunction,
                gasPrice = "0x${BigInteger(gasPrice).toString(16)}",
                value = "0x0"
            )
            estimatedGasBodyParams.add(gasEstimatedParam)

            val estimatedGasBody = EstimatedGasBody(
                jsonrpc = "2.0",
                method = "eth_estimateGas",
                params = estimatedGasBodyParams,
                id = 1
            )

            val estimatedGasResult =
                dataSource.calculateEstimatedGasAsync(nodeUrl, estimatedGasBody).await()

            // The node returns hex. A missing result key falls back to "0", which gives a limit of
            // zero instead of an exception; "0xc350" becomes 50000. The BigDecimal wrapping does
            // not change the value.
            val estimatedGasLimit = (BigDecimal(
                BigInteger(
                    estimatedGasResult["result"]?.replace("0x", "") ?: "0",
                    16
                )
            )).toBigInteger()

            // Only the limit gets the margin. A factor of 1.5 would turn 50000 into 75000, and
            // toBigInteger drops any fraction.
            val singleMultiplier = BigDecimal(ESTIMATED_GAS_FACTOR)
            val estimatedGasWithMargin =
                (BigDecimal(estimatedGasLimit).toBigInteger()
                    .toBigDecimal() * singleMultiplier).toBigInteger()

            // The fee uses the limit without the margin, multiplied by gasPrice: 50000 gas at
            // gasPrice 5 gives 250000.
            val estimatedGasFee =
                (BigDecimal(estimatedGasLimit).toBigInteger()
                    .multiply(BigInteger(gasPrice))).toString()

            val estimatedOperationValues = EstimatedOperationValues(
                estimatedFeeGas = estimatedGasFee,
                estimatedGasLimit = estimatedGasWithMargin.toString()
            )

            return MainDataSourceResult.Success(estimatedOperationValues)
        } catch (ex: Exception) {
            return MainDataSourceResult.Error(ex)
        }
    }

    /**
     * Estimates gas for the router swap without sending it. It encodes swapExactETHForTokens for
     * BNB_TO_GEO and swapExactTokensForETH for every other direction.
     */
    override suspend fun getEstimatedSwapFee(
        userAddress: String,
        geoTokenAddress: String,
        bnbTokenAddress: String,
        feeRouterAddress: String,
        swapDirection: SwapGeoDirection,
        amountInWithFee: BigInteger,
        amountOutMin: BigInteger,
        gasPrice: String,
        nodeUrl: String
    ): MainDataSourceResult<EstimatedOperationValues> {
        try {
            var _nodeUrl = nodeUrl
            if (!nodeUrl.endsWith("/")) {
                _nodeUrl = "$nodeUrl/"
            }
            val dataSource =
                retrieveAuxRemoteDataSource(_nodeUrl)

            // tokenAIn and tokenAOut give the same path order as swapTokens builds for each
            // direction.
            val tokenAIn =
                when (swapDirection) {
                    SwapGeoDirection.BNB_TO_GEO -> {
                        bnbTokenAddress
                    }
                    else -> {
                        geoTokenAddress
                    }
                }

            val tokenAOut =
                when (swapDirection) {
                    SwapGeoDirection.BNB_TO_GEO -> {
                        geoTokenAddress
                    }
                    else -> {
                        bnbTokenAddress
                    }
                }

            val estimatedGasBodyParams = ArrayList<EstimatedGasParams>()

            // The deadline is 1200 seconds after the time that getCurrrentTimeStampInSeconds
            // returns.
            val timestamp = getCurrrentTimeStampInSeconds() + 1200L

//            swapExactETHForTokens(uint amountOutMin, address[] calldata path, address to, uint deadline)
//            swapExactTokensForETH(uint amountIn, uint amountOutMin, address[] calldata path, address to, uint deadline)
            val path = arrayOf(Address(tokenAIn), Address(tokenAOut))

            // The list fits the token-input signature. For BNB_TO_GEO, subList(1, size) drops the
            // leading amountIn, leaving amountOutMin, path, to and deadline as
            // swapExactETHForTokens takes them.
            val inputParameters = arrayOf<Type<*>>(
                Uint256(
                    amountInWithFee
                ),
                Uint256(amountOutMin),
                DynamicArray(Address::class.java, *path),
                Address(userAddress),
                Uint256(timestamp)
            ).toList()

            val encodedFunction =
                FunctionEncoder.encode(
                    Function(
                        if (swapDirection == SwapGeoDirection.BNB_TO_GEO) "swapExactETHForTokens" else "swapExactTokensForETH",
                        if (swapDirection == SwapGeoDirection.BNB_TO_GEO) inputParameters.subList(
                            1,
                            inputParameters.size
                        ) else inputParameters,
                        emptyList()
                    )
                )

            // For BNB_TO_GEO the input amount goes in the call's value as hex, since the ETH-input
            // signature has no amount argument; for every other direction value is 0x0.
            val gasEstimatedParam = EstimatedGasParams(
                from = userAddress,
                to = feeRouterAddress,
                data = encodedFunction,
                gasPrice = "0x${BigInteger(gasPrice).toString(16)}",
                value = if (swapDirection == SwapGeoDirection.BNB_TO_GEO) "0x${
                    amountInWithFee.toString(
                        16
                    )
                }" else "0x0"
            )
            estimatedGasBodyParams.add(gasEstimatedParam)

            val estimatedGasBody = EstimatedGasBody(
                jsonrpc = "2.0",
                method = "eth_estimateGas",
                params = estimatedGasBodyParams,
                id = 1
            )

            val estimatedGasResult =
                dataSource.calculateEstimatedGasAsync(nodeUrl, estimatedGasBody).await()

            // Parsed like the approve estimate, so a missing result also gives zero here.
            val estimatedGasLimit = (BigDecimal(
                BigInteger(
                    estimatedGasResult["result"]?.replace("0x", "") ?: "0",
                    16
                )
            )).toBigInteger()

            val singleMultiplier = BigDecimal(ESTIMATED_GAS_FACTOR)

            val estimatedGasWithMargin =
                (BigDecimal(estimatedGasLimit).toBigInteger()
                    .toBigDecimal() * singleMultiplier).toBigInteger()

            val estimatedGasFee =
                (BigDecimal(estimatedGasLimit).toBigInteger()
                    .multiply(BigInteger(gasPrice))).toString()

            val estimatedOperationValues = EstimatedOperationValues(
                estimatedFeeGas = estimatedGasFee,
                estimatedGasLimit = estimatedGasWithMargin.toString()
            )

            return MainDataSourceResult.Success(estimatedOperationValues)
        } catch (ex: Exception) {
            return MainDataSourceResult.Error(ex)
        }
    }

    /**
     * Reads both minimums from smartContractAddress one after the other, GEO first. If either call
     * throws, neither value is returned and the result is Error.
     */
    override suspend fun getMinimumSwapQuantities(
        nodeUrl: String,
        address: String,
        smartContractAddress: String
    ): MainDataSourceResult<MinimumSwapData> {
        try {
            return MainDataSourceResult.Success(
                MinimumSwapData(
                    minGeoSwapAmount = smartContractOperator.minGeoSwapQuantity(
                        nodeUrl,
                        address,
                        smartContractAddress
                    ),
                    minBnbSwapAmount = smartContractOperator.minBnbSwapQuantity(
                        nodeUrl,
                        address,
                        smartContractAddress
                    )
                )
            )
        } catch (ex: Exception) {
            return MainDataSourceResult.Error(ex)
        }
    }

}
