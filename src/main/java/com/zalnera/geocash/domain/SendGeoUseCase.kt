/*
 * Sends tokens through SmartContractOperator and estimates transfer costs by posting a JSON-RPC
 * eth_estimateGas request to a node. Both suspend methods catch every Exception and return
 * MainDataSourceResult.Error, so callers branch on the result type. The estimate encodes a
 * transfer call, reads the hex gas figure from the node's reply, and returns the fee and a scaled
 * gas limit as decimal strings. Amount validation is separate and relies on the shared decimal
 * format and its separator symbols.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.EstimatedGasBody
import com.zalnera.geocash.data.model.EstimatedGasParams
import com.zalnera.geocash.data.model.EstimatedOperationValues
import com.zalnera.geocash.data.model.TransferResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.dlt.SmartContractOperator
import com.zalnera.geocash.util.ESTIMATED_GAS_FACTOR
import com.zalnera.geocash.util.ONE_GEO
import com.zalnera.geocash.util.TOKEN_DECIMAL
import com.zalnera.geocash.util.convertToGeoBigInt
import com.zalnera.geocash.util.defaultPresentationDecimalFormat
import com.zalnera.geocash.util.retrieveAuxRemoteDataSource
import com.zalnera.geocash.util.symbols
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import java.math.BigDecimal
import java.math.BigInteger
import java.text.ParseException

class SendGeoUseCase(private val smartContractOperator: SmartContractOperator) : SendGeoContract {
    override suspend fun sendGeo(
        toAddress: String,
        amount: String,
        gasPrice: String,
        gasLimit: String,
        geoCashWallet: GeoCashWallet,
        credentials: Credentials,
        smartContractAddress: String,
        nodeUrl: String
    ): MainDataSourceResult<TransferResponse> {
        // gasPrice and gasLimit must be base-10 integer strings, or NumberFormatException is
        // turned into Error. amount goes through convertToGeoBigInt instead. The hex literal loses
        // its prefix and is parsed in base 16, so the byte argument is 56.
        return try {
            MainDataSourceResult.Success(
                smartContractOperator.send(
                    credentials,
                    toAddress,
                    convertToGeoBigInt(amount),
                    BigInteger(gasPrice),
                    BigInteger(gasLimit),
                    smartContractAddress,
                    "0x38".replace("0x", "").toByte(16),
                    nodeUrl
                )
            )
        } catch (e: Exception) {
            MainDataSourceResult.Error(e)
        }
    }

    override suspend fun getEstimatedTransactionFee(
        from: String,
        to: String,
        gasPrice: String,
        nodeUrl: String,
        destinationAddress: String
    ): MainDataSourceResult<EstimatedOperationValues> {
        return try {
            // Adds a trailing slash when it is missing before the data source is built from the
            // URL.
            val node = if (nodeUrl.endsWith("/")) nodeUrl else "$nodeUrl/"
            val source: MainDataSource = retrieveAuxRemoteDataSource(node)
            val listOfParams = ArrayList<EstimatedGasParams>()
            // Encodes transfer(destinationAddress, ONE_GEO), a fixed amount, so the estimate does
            // not depend on the amount the user will send.
            val params = listOf<Type<*>>(
                Address(destinationAddress),
                Uint256(BigInteger(ONE_GEO))
            )
            val functionParams = listOf<TypeReference<*>>()
            val encodedFunction = FunctionEncoder.encode(Function("transfer", params, functionParams))
            // The node takes hex quantities: a gasPrice of "5000000000" becomes "0x12a05f200". The
            // decimal string is still used for the fee product below.
            val convertedGasPrice = "0x${BigInteger(gasPrice).toString(16)}"
            listOfParams.add(
                EstimatedGasParams(
                    from,
                    to,
                    encodedFunction,
                    convertedGasPrice,
                    "0x0"
                )
            )
                val estimatedGasBody = EstimatedGasBody(
                    "2.0",
                    "eth_estimateGas",
                    listOfParams,
                    1
                )
                val result = source.calculateEstimatedGasAsync(nodeUrl, estimatedGasBody).await()
                // A reply without a result key falls back to "0", giving zero fee and limit rather
                // than an Error. A non-hex value throws and returns Error.
                val gasValue = result["result"]?.replace("0x", "") ?: "0"
                val estimatedGas = BigInteger(gasValue, 16)
                
                val estimatedGasBigInteger =  estimatedGas.toBigDecimal().toBigInteger()
                // Fee is gas times gas price: 0x5208 (21000) at "5000000000" gives
                // "105000000000000". The limit is the gas scaled by ESTIMATED_GAS_FACTOR, with any
                // fraction dropped.
                val estimatedFee = estimatedGasBigInteger.toBigDecimal().toBigInteger().multiply(BigInteger(gasPrice)).toString()
                val estimatedLimit = estimatedGasBigInteger.toBigDecimal().multiply(BigDecimal(ESTIMATED_GAS_FACTOR)).toBigInteger().toString()

                MainDataSourceResult.Success(
                    EstimatedOperationValues(
                        estimatedFee,
                        estimatedLimit
                    )
                )
        } catch (e: Exception) {
            MainDataSourceResult.Error(e)
        }
    }

    /**
     * Accepts an amount only if the shared format parses it, it has at most one decimal separator,
     * and its fraction has no more than TOKEN_DECIMAL digits. Whole numbers pass once parsed.
     */
    override fun checkValidAmountQuantity(amount: String): Boolean = try {
        if((defaultPresentationDecimalFormat.parse(amount)) != null) {
            if (amount.contains(symbols.decimalSeparator.toString())) {
                // Two or more separators are rejected before the split, so index 1 is always the
                // fractional part. A trailing separator leaves an empty fraction, which passes.
                if (amount.toCharArray().count { it in symbols.decimalSeparator.toString() } > 1) {
                    false
                } else if(amount.split(symbols.decimalSeparator).get(1).count() > TOKEN_DECIMAL) {
                    false
                } else true
            } else true
        } else false
    } catch (e: NumberFormatException) {
        // Parse failures give false. Other exception types are not caught here.
        e.printStackTrace()
        false
    } catch (e: ParseException) {
        e.printStackTrace()
        false
    }
}
