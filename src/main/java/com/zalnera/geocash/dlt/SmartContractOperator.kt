/*
 * Wraps web3j calls to an EVM-style JSON-RPC node for token and native-coin balances, token
 * transfers, burns, reward claims, router price quotes, allowances, approvals and swaps. Every
 * public method except confirmTransaction starts by calling loadNode, which replaces the single
 * shared web3 client with one for the given URL, so each call runs against the node it names.
 * Reads go either through a contract wrapper with a ClientTransactionManager or through eth_call
 * with a transaction built by generateTxForGetPurpose. Writes are signed locally with the passed
 * credentials, and their failures come back as a TransferResponse error or an exception string
 * instead of being thrown. Quote reads pass their exceptions on, and confirmTransaction uses
 * whichever node the previous call loaded, so it must come after another call.
 */
package com.zalnera.geocash.dlt

import com.zalnera.geocash.data.model.NoLiquidityException
import com.zalnera.geocash.data.model.TransferResponse
import com.zalnera.geocash.ui.swap.SwapGeoDirection
import com.zalnera.geocash.util.APPROVE_AMOUNT
import com.zalnera.geocash.util.getCurrrentTimeStampInSeconds
import java.math.BigInteger
import java.util.concurrent.ExecutionException
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.protocol.http.HttpService
import org.web3j.tx.ClientTransactionManager
import org.web3j.tx.FastRawTransactionManager
import org.web3j.tx.RawTransactionManager
import org.web3j.tx.TransactionManager
import org.web3j.tx.gas.StaticGasProvider
import org.web3j.tx.response.NoOpProcessor
import org.web3j.utils.Numeric

class SmartContractOperator {

    /**
     * Null until the first loadNode; methods that follow loadNode use web3!! because loadNode has
     * just assigned it.
     */
    private var web3: Web3j? = null

    /**
     * Shuts down the previous client before building the next, so one instance keeps at most one
     * live client; on the first call web3 is null and the shutdown is skipped.
     */
    private fun loadNode (node: String){
        web3?.shutdown()
        web3 = Web3j.build(HttpService(node))
    }

    fun getGeoBalance (nodeUrl: String, geoTokenAddress: String,  address: String): BigInteger {

        // The queried address is also used as the from address of the ClientTransactionManager;
        // balanceOf is a read, so nothing is signed, and send() blocks until the node answers.
        loadNode(nodeUrl)
        return Abi
            .load(geoTokenAddress, web3,
                ClientTransactionManager(web3, address, NoOpProcessor(web3)), GeoGasProvider())
            .balanceOf(address).send()
    }

    fun getBnbBalance (nodeUrl: String, address: String): BigInteger {

        loadNode(nodeUrl)

        // If any step of the safe-call chain yields null the result is ZERO; the balance is for
        // the latest block.
        return  web3?.ethGetBalance(address, DefaultBlockParameterName.LATEST)?.send()?.balance ?: BigInteger.ZERO
    }

    /**
     * Transfers tokens through the contract wrapper, signing with credentials and chainId and
     * using the caller's gas price and limit; every failure becomes a TransferResponse with a null
     * hash and the exception message.
     */
    fun send(
        credentials: Credentials, to: String, value: BigInteger,
        gasPrice: BigInteger, gasLimit: BigInteger, smartContractAddress: String,
        chainId: Byte, nodeUrl: String
    ): TransferResponse {

        return try {
            loadNode(nodeUrl)
            // sendAsync().get() blocks, and any failure inside the future surfaces as
            // ExecutionException; with NoOpProcessor the returned receipt carries only the hash,
            // so the transaction may not be mined yet.
            val trxHash = BinanceGeoAbi
                .load(
                    smartContractAddress, web3,
                    FastRawTransactionManager(web3, credentials, chainId, NoOpProcessor(web3)),
                    StaticGasProvider(gasPrice, gasLimit)
                )
                .transfer(to, value)
                .sendAsync()
                .get()
                .transactionHash

            // Success is a hash with a null error; confirmTransaction can later check whether it
            // was mined.
            TransferResponse(trxHash, null)
        } catch (e: ExecutionException) {
            e.printStackTrace()
            TransferResponse(null, e.message)
        } catch (e: org.web3j.exceptions.MessageDecodingException) {
            e.printStackTrace()
            TransferResponse(null, e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            TransferResponse(null, e.message)
        }
    }

    //Burn tokens on smart contract
    fun burnGeo (nodeUrl: String, credentials: Credentials, smartContractAddress: String,  amount: BigInteger): TransferResponse {

        // Exceptions are not printed here; only their message is returned in error.
        try {
            // This FastRawTransactionManager is built without a chainId, unlike those in send and
            // claimGeo, and gas comes from GeoGasProvider rather than from the caller.
            loadNode(nodeUrl)
            // send() blocks until the node accepts the transaction; the second burn argument is a
            // fixed byte array passed unchanged.
            val trxHash = Abi
                .load(
                    smartContractAddress, web3,
                    FastRawTransactionManager(web3, credentials, NoOpProcessor(web3)),
                    GeoGasProvider()
                )
                .burn(amount, Numeric.hexStringToByteArray("0x38"))
                .send()
                .transactionHash
            return TransferResponse(
                trxHash, null
            )
        } catch (e: Exception) {
            return TransferResponse(
                null, e.message
            )
        }
    }

    fun claimGeo (
        nodeUrl: String, credentials: Credentials, smartContractAddress: String,
        gasPrice: BigInteger, gasLimit: BigInteger, chainId: Byte, burnHash: String,
        amountToken: BigInteger, messageHash: String, signature1: String, signature2: String
    ): TransferResponse {

        return try {
            // Signs with chainId and the caller's gas values, the same way send does.
            loadNode(nodeUrl)

            // Each hex argument is turned into raw bytes before encoding, with or without a 0x
            // prefix, so "0x0a0b" becomes the two bytes 10 and 11; a string that is not hex fails
            // and ends as a TransferResponse error.
            val trxHash = PartnerClaimAbi
                .load(
                    smartContractAddress, web3,
                    FastRawTransactionManager(web3, credentials, chainId, NoOpProcessor(web3)),
                    StaticGasProvider(gasPrice, gasLimit)
                )
                .claimReward(
                    Numeric.hexStringToByteArray(burnHash), amountToken,
                    Numeric.hexStringToByteArray(messageHash),
                    Numeric.hexStringToByteArray(signature1),
                    Numeric.hexStringToByteArray(signature2)
                )
                .sendAsync()
                .get()
                .transactionHash
            TransferResponse(trxHash, null)
        }  catch (e: ExecutionException) {
            e.printStackTrace()
            TransferResponse(null, e.message)
        } catch (e: org.web3j.exceptions.MessageDecodingException) {
            e.printStackTrace()
            TransferResponse(null, e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            TransferResponse(null, e.message)
        }
    }

    /**
     * Asks the router contract, through a function whose name the caller passes, to turn an amount
     * that includes the fee into one without it; the call takes one uint256 and returns one
     * uint256.
     */
    fun getAmountInNoFee(
        fromAddress: String,
        amountInWithFee: BigInteger, feeRouterAddress: String, amountInFunctionName: String, node: String
    ) : BigInteger {

        return  try {
            loadNode(node)
            val function = Function(amountInFunctionName, listOf<Type<*>>(
                Uint256(amountInWithFee)
            ), listOf<TypeReference<*>>(object : TypeReference<Uint256?>() {}))

            // The encoded call goes in the data of a zero-value transaction addressed to
            // feeRouterAddress, so no state changes and no gas is paid.
            val tx: Transaction = generateTxForGetPurpose(
                fromAddress,
                feeRouterAddress,
                function
            )

            // The call is run against the latest block; get() blocks until the node replies.
            val ethCall = web3!!.ethCall(
                tx,
                DefaultBlockParameterName.LATEST
            )
                .sendAsync()
                .get()
            val value: String = ethCall.value ?: ""
            // An empty result gives ZERO; any exception is passed on to the caller.
            if (value.isNotEmpty()) Numeric.decodeQuantity(value) else BigInteger.ZERO
        } catch (e: Exception) {
            // The exception is logged and rethrown unchanged, so the caller still has to handle
            // it.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Same steps as getAmountInNoFee in reverse: it sends the amount without fee and reads back
     * the amount that includes it.
     */
    fun getAmountInWithFee(
        fromAddress: String,
        optimalAmount: BigInteger, feeRouterAddress: String, amountInFunctionName: String, node: String
    ) : BigInteger {

        return  try {
            loadNode(node)
            val function = Function(amountInFunctionName, listOf<Type<*>>(
                Uint256(optimalAmount)
            ), listOf<TypeReference<*>>(object : TypeReference<Uint256?>() {}))

            val tx: Transaction = generateTxForGetPurpose(
                fromAddress,
                feeRouterAddress,
                function
            )

            val ethCall = web3!!.ethCall(
                tx,
                DefaultBlockParameterName.LATEST
            )
                .sendAsync()
                .get()
            val value: String = ethCall.value ?: ""
            // An empty result gives ZERO; any exception is passed on to the caller.
            if (value.isNotEmpty()) Numeric.decodeQuantity(value) else BigInteger.ZERO
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Sends the amount and a two-address path, addressPathIn then addressPathOut, to the named
     * router function and decodes a dynamic uint256 array; there is no try block, so node and
     * network errors reach the caller directly.
     */
    fun getAmountsIn(fromAddress: String,
                     amountOutNoFee: BigInteger,
                     feeRouterAddress: String,
                     amountInFunctionName: String,
                     addressPathIn: String,
                     addressPathOut :String,
                     node :String
    ) : List<Uint256> {

        loadNode(node)

        val function = Function(amountInFunctionName, listOf<Type<*>>(
            Uint256(amountOutNoFee),
            DynamicArray(
                Address::class.java,
                Address(addressPathIn),
                Address(addressPathOut)
            )), listOf<TypeReference<*>>(object : TypeReference<DynamicArray<Uint256?>?>() {}))

        val tx: Transaction = generateTxForGetPurpose(
            fromAddress,
            feeRouterAddress,
            function
        )

        val ethCall = web3!!.ethCall(
            tx,
            DefaultBlockParameterName.LATEST
        )
            .sendAsync()
            .get()

        val value: String = ethCall.value?:""
        // FunctionReturnDecoder gives an empty list when the reply holds no data, and here that
        // case is reported as NoLiquidityException.
        val results: List<Type<*>> = FunctionReturnDecoder.decode(value, function.outputParameters)
        if( results.isEmpty())  throw NoLiquidityException()
        else {
            // The decoded array is the only output, so element 0 holds it, and its value is the
            // list of uint256 amounts.
            return results[0].value as ArrayList<Uint256>
        }
    }

    /**
     * Like getAmountsIn, but the function name is fixed to getAmountsOut and the input is the
     * amount in without fee.
     */
    fun getAmountsOut(fromAddress: String,
                      node: String,
                      amountInNoFee: BigInteger,
                      feeRouterAddress: String, addressPathIn: String,
                      addressPathOut :String)
    : List<Uint256> {

        loadNode(node)

        val function = Function("getAmountsOut", listOf<Type<*>>(
            Uint256(amountInNoFee),
            DynamicArray(
                Address::class.java,
                Address(addressPathIn),
                Address(addressPathOut)
            )), listOf<TypeReference<*>>(object : TypeReference<DynamicArray<Uint256?>?>() {}))

        val tx: Transaction = generateTxForGetPurpose(
            fromAddress,
            feeRouterAddress,
            function
        )

        val ethCall = web3!!.ethCall(
            tx,
            DefaultBlockParameterName.LATEST
        )
            .sendAsync()
            .get()
        val value: String = ethCall.value?:""
        val results: List<Type<*>> = FunctionReturnDecoder.decode(value, function.outputParameters)
        if(results.isEmpty()) throw NoLiquidityException()
        else return results[0].value as ArrayList<Uint256>
    }

    /**
     * Reads how much spender may take from userAddress on the token at smartContractAddress;
     * nothing is signed.
     */
    fun allowance(userAddress: String,
                  spender: String, smartContractAddress: String,
                  node: String) : BigInteger {

        loadNode(node)
        return Abi
            .load(
                smartContractAddress,
                web3,
                ClientTransactionManager(web3, userAddress, NoOpProcessor(web3)),
                GeoGasProvider()
            )
            .allowance(userAddress, spender)
            .send()
    }

    /**
     * Returns the transaction hash on success and the exception's toString(), which is the class
     * name followed by the message, on failure, so callers get a String either way.
     */
    fun approve(feeRouter: String, geoTokenAddress: String,
                gasPrice: BigInteger, gasLimit: BigInteger, chainId: Byte,
                credentials: Credentials,  node: String) : String {

         return try {
            loadNode(node)

            // Approves the maximum uint256 amount (2^256 - 1)
            Abi
                .load(
                    geoTokenAddress, web3,
                    FastRawTransactionManager(
                        web3, credentials, chainId, NoOpProcessor(
                            web3
                        )
                    ),
                    StaticGasProvider(gasPrice, gasLimit)
                )
                .approve(feeRouter, BigInteger(APPROVE_AMOUNT))
                .send()
                .transactionHash
        } catch (e: ExecutionException) {
             e.toString()
        } catch (e: org.web3j.exceptions.MessageDecodingException) {
             e.toString()
        } catch (e: Exception) {
             e.toString()
        }
    }

    /**
     * Sends a signed router swap and returns the hash or an error text as a String.
     * RawTransactionManager asks the node for the nonce on each send.
     */
    fun swapTokens (userAddress: String, feeRouterAddress: String,  swapDirection: SwapGeoDirection,
                    amountInWithFee: BigInteger, amountOutMin: BigInteger, gasPrice: BigInteger,
                    gasLimit: BigInteger, nodeUrl: String, credentials: Credentials,
                    chainId: Byte, path: List<String>) : String {
        return try {
            loadNode(nodeUrl)

            val manager: TransactionManager = RawTransactionManager(
                web3, credentials, chainId, NoOpProcessor(
                    web3
                )
            )

            val feeRouter = FeeRouter
                .load(
                    feeRouterAddress, web3,
                    manager,
                    StaticGasProvider(gasPrice, gasLimit)
                )

            // GEO_TO_BNB goes through the FeeRouter wrapper with amountInWithFee as the token
            // amount in and the full path list.
            if (swapDirection == SwapGeoDirection.GEO_TO_BNB ) {
                // The deadline is now plus 1200 seconds; if the timestamp is 1000, the deadline is
                // 2200.
                var txResponse = feeRouter.swapExactTokensForETH(
                    amountInWithFee, amountOutMin, path, userAddress,
                    BigInteger.valueOf(getCurrrentTimeStampInSeconds() + 20 * 60)
                ).send()
               txResponse.transactionHash
            } else {

                // For other directions the call is encoded by hand: BNB_TO_GEO gives
                // swapExactETHForTokens and any other value gives swapExactTokensForETH. There is
                // no amount-in argument, only path[0] and path[1] are used, and a path shorter
                // than two entries throws and ends as an error string.
                var inputFunction = Function(
                    if (swapDirection == SwapGeoDirection.BNB_TO_GEO)
                        "swapExactETHForTokens" else "swapExactTokensForETH",
                    listOf<Type<*>>(
                        Uint256(amountOutMin),
                        DynamicArray(
                            Address::class.java, Address(path[0]), Address(
                                path[1]
                            )
                        ),
                        Address(userAddress),
                        Uint256(getCurrrentTimeStampInSeconds() + 20 * 60)
                    ),
                    emptyList())

                // amountInWithFee is sent as the transaction's native-coin value, not as an
                // encoded argument.
                val transactionResponse = manager.sendTransaction(
                    gasPrice,
                    gasLimit,
                    feeRouterAddress, FunctionEncoder.encode(inputFunction), amountInWithFee
                )
                // On success result holds the hash; when it is null the error message is returned
                // instead, and toString() makes either one the method's String result.
                transactionResponse?.result ?: ( transactionResponse.error).message
            }.toString()
        } catch (e: ExecutionException) {
            e.toString()
        } catch (e: org.web3j.exceptions.MessageDecodingException) {
            e.toString()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Does not call loadNode, so it asks whichever node was loaded last; it returns null when no
     * client exists yet or the receipt is not available, as while the transaction is still
     * pending.
     */
    fun confirmTransaction (txHash: String) : TransactionReceipt? {
       return web3?.ethGetTransactionReceipt(txHash)?.send()?.transactionReceipt?.let{
                if (it.isPresent) it.get() else null
        }
    }

    // Read-only call with zero nonce, gas price and value and a fixed gas limit
    private fun generateTxForGetPurpose(
        from: String?,
        contract: String?,
        function: Function
    ): Transaction {
        // The hex data is the function selector followed by the ABI-encoded arguments.
        val data: String = FunctionEncoder.encode(function)
        // Constructor arguments in order are from, nonce, gas price, gas limit, to, value and
        // data; the 200000 limit caps the gas the node may use while running the call.
        return Transaction(
            from,
            BigInteger.ZERO,
            BigInteger.ZERO,
            BigInteger("200000"),
            contract,
            BigInteger.ZERO,
            data
        )
    }

    /**
     * Reads the minimum swap quantity for GEO by calling the no-argument getMinimumFeeInToken.
     */
    fun minGeoSwapQuantity(
        nodeUrl: String, address: String, smartContractAddress: String
    ) : BigInteger {
        return getMinTokenSwapQuantity(
            nodeUrl, address, smartContractAddress,
            "getMinimumFeeInToken"
        )
    }

    /**
     * Same as minGeoSwapQuantity, but calls getMinimumFeeInETH.
     */
    fun minBnbSwapQuantity(
        nodeUrl: String, address: String, smartContractAddress: String
    ) : BigInteger {
        return getMinTokenSwapQuantity(
            nodeUrl, address, smartContractAddress,
            "getMinimumFeeInETH"
        )
    }

    /**
     * Calls a no-argument function that returns one uint256; there is no try block, so failures of
     * the call reach the caller.
     */
    private fun getMinTokenSwapQuantity (
        nodeUrl: String, address: String, smartContractAddress: String, amountInFunctionName: String
    ) : BigInteger {
        loadNode(nodeUrl)
        // An empty input list encodes to the four-byte selector alone.
        val function = Function(
            amountInFunctionName, emptyList(),
            listOf<TypeReference<*>>(object : TypeReference<Uint256?>() {}))

        val ethCall = web3!!.ethCall(
            generateTxForGetPurpose(address, smartContractAddress, function),
            DefaultBlockParameterName.LATEST
        )
            .sendAsync()
            .get()
        val weiValue: String = ethCall.value?:""

        // An empty read gives ZERO. A failed read is passed on to the caller.
        return if (weiValue.isNotEmpty())
            Numeric.decodeQuantity(weiValue) else BigInteger.ZERO
    }

    /**
     * The constants are reached as SmartContractOperator.NAME or through the companion name
     * TransactionError; none of the methods here use them.
     */
    companion object TransactionError {
        const val INSUFFICIENT_BALANCE_FOR_PAY_GAS_ERROR = "insufficient balance to pay for gas"
        const val GAS_LIMIT_TO_LOW_ERROR = "out of gas"
        const val GAS_LIMIT_TO_LOW_EXCEPTION_ERROR =
            "Error processing transaction request: intrinsic gas too low"
        const val GAS_LIMIT_TO_HIGH_EXCEPTION_ERROR =
            "Error processing transaction request: exceeds block gas limit"
        const val GAS_PRICE_TO_LOW_EXCEPTION_ERROR = "transaction underpriced"
        const val GAS_PRICE_TO_HIGH_EXCEPTION_ERROR =
            "Error processing transaction request: insufficient funds for gas * price + value"
        const val EXCEED_CONFIGURED_CAP = "exceeds the configured cap"
        const val NO_CONFIRMED_TX = "No confirmed tx"
    }
}
