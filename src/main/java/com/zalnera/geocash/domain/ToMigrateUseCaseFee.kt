/*
 * Estimates the fee and a scaled gas limit for a claimReward call. The call is ABI-encoded with
 * web3j and sent as an eth_estimateGas request through the data source from
 * retrieveAuxRemoteDataSource, with the same steps as SendGeoUseCase's transfer estimate. Every
 * exception, including bad hex or numeric input, comes back as MainDataSourceResult.Error.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.model.EstimatedGasBody
import com.zalnera.geocash.data.model.EstimatedGasParams
import com.zalnera.geocash.data.model.EstimatedOperationValues
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.util.ESTIMATED_GAS_FACTOR
import com.zalnera.geocash.util.retrieveAuxRemoteDataSource
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Bytes32
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

suspend fun getEstimatedClaimFee(
    from: String,
    to: String,
    gasPrice: String,
    nodeUrl: String,
    burnHash: String,
    amount: String,
    messageHash: String,
    signature1: String,
    signature2: String
): MainDataSourceResult<EstimatedOperationValues> {
    return try {
        val node = if (nodeUrl.endsWith("/")) nodeUrl else "$nodeUrl/"
        val source: MainDataSource = retrieveAuxRemoteDataSource(node)
        val listOfParams = ArrayList<EstimatedGasParams>()
        // Hex inputs may carry a 0x prefix. messageHash must decode to exactly 32 bytes, or the
        // Bytes32 constructor throws. amount is parsed as a plain base-10 integer with no decimal
        // scaling.
        val params = listOf<Type<*>>(
            DynamicBytes(Numeric.hexStringToByteArray(burnHash)),
            Uint256(BigInteger(amount)),
            Bytes32(Numeric.hexStringToByteArray(messageHash)),
            DynamicBytes(Numeric.hexStringToByteArray(signature1)),
            DynamicBytes(Numeric.hexStringToByteArray(signature2))
        )
        // No return types are declared, since only the encoded call data is needed for the
        // estimate.
        val functionParams = listOf<TypeReference<*>>()
        val encodedFunction = FunctionEncoder.encode(Function("claimReward", params, functionParams))
        // Decimal gasPrice "1000000000" becomes "0x3b9aca00" for the request.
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
        // A missing result key yields "0", so fee and limit are zero rather than an Error.
        val gasValue = result["result"]?.replace("0x", "") ?: "0"
        val estimatedGas = BigInteger(gasValue, 16)
        
        val estimatedGasBigInteger =  estimatedGas.toBigDecimal().toBigInteger()
        // For example, 0x186a0 (100000) gas at gasPrice "1000000000" gives a fee of
        // "100000000000000". The limit is 100000 times ESTIMATED_GAS_FACTOR, truncated to a whole
        // number.
        val estimatedFee = estimatedGasBigInteger.toBigDecimal().toBigInteger().multiply(BigInteger(gasPrice))
        val estimatedFeeString = estimatedFee.toString()
        val estimatedLimit = estimatedGasBigInteger.toBigDecimal().multiply(BigDecimal(ESTIMATED_GAS_FACTOR)).toBigInteger().toString()
        
        MainDataSourceResult.Success(
            EstimatedOperationValues(
                estimatedFeeString,
                estimatedLimit
            )
        )
    } catch (e: Exception) {
        MainDataSourceResult.Error(e)
    }
}
