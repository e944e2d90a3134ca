/*
 * Implements BurnContract over SmartContractOperator: burn and claim parse decimal strings into
 * BigInteger and delegate, while fee estimation ABI-encodes a claimReward call and sends it to the
 * node as a JSON-RPC eth_estimateGas request. The hash helpers produce a timestamp-based message
 * hash and a prefixed-message signature in hex. Each network operation turns any Exception into
 * MainDataSourceResult.Error.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.EstimatedGasBody
import com.zalnera.geocash.data.model.EstimatedGasParams
import com.zalnera.geocash.data.model.EstimatedOperationValues
import com.zalnera.geocash.data.model.TransferResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.dlt.SmartContractOperator
import com.zalnera.geocash.util.ESTIMATED_GAS_FACTOR
import com.zalnera.geocash.util.getCurrentTimeStamp
import com.zalnera.geocash.util.retrieveAuxRemoteDataSource
import java.math.BigDecimal
import java.math.BigInteger
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Bytes32
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

class BurnUseCase(private val smartContractOperator: SmartContractOperator): BurnContract {

    /**
     * A non-numeric amount throws NumberFormatException inside the try and comes back as Error.
     */
    override suspend fun burn(credentials: Credentials, smartContractAddress: String, amount: String, nodeUrl: String): MainDataSourceResult<TransferResponse> {
        return try {
            val transferResponse = smartContractOperator.burnGeo(nodeUrl, credentials, smartContractAddress, BigInteger(amount))

            MainDataSourceResult.Success(transferResponse)
        }catch (exception: Exception){
            MainDataSourceResult.Error(exception)
        }
    }

    /**
     * Hash.sha3 reads its String argument as hex, so the digits of the timestamp are decoded as
     * hex bytes before hashing; calls within one timestamp give the same hash.
     */
    override fun generateMessageHash(): String {
        return Hash.sha3(getCurrentTimeStamp().toString())
    }

    override fun generateSignedHash(credentials: Credentials, messageHash: String):String {
        // The hash bytes are signed under the Ethereum signed-message prefix.
        val signed = Sign.signPrefixedMessage(Numeric.hexStringToByteArray(messageHash), credentials.ecKeyPair)
        // Only r keeps its 0x, which gives 0x plus 130 hex characters: 64 for r, 64 for s and 2
        // for v, e.g. v 27 becomes 1b.
        val r = Numeric.toHexString(signed.r)
        val s = Numeric.toHexString(signed.s).substring(2)
        val v = Numeric.toHexString(byteArrayOf(signed.v)).substring(2)
        return r + s + v
    }

    override suspend fun getEstimatedClaimFee(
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

            // Slash-terminated for retrieveAuxRemoteDataSource; the request below still passes the
            // unmodified nodeUrl.
            var modifiedNodeUrl = nodeUrl
            if (!modifiedNodeUrl.endsWith("/")){
                modifiedNodeUrl += "/"
            }

            val auxRemoteDataSource = retrieveAuxRemoteDataSource(modifiedNodeUrl)

            val params = mutableListOf<EstimatedGasParams>()
            // Arguments are in claimReward order; messageHash must decode to exactly 32 bytes, or
            // Bytes32 throws and the result is Error.
            val data = listOf<Type<*>>(
                DynamicBytes(Numeric.hexStringToByteArray(burnHash)),
                Uint256(BigInteger(amount)),
                Bytes32(Numeric.hexStringToByteArray(messageHash)),
                DynamicBytes(Numeric.hexStringToByteArray(signature1)),
                DynamicBytes(Numeric.hexStringToByteArray(signature2))
            )

            val function = Function("claimReward", data, emptyList())
            // The call data is the 4-byte selector of
            // claimReward(bytes,uint256,bytes32,bytes,bytes), followed by the encoded arguments.
            val encodedFunction = FunctionEncoder.encode(function)


            // JSON-RPC quantities are hex, e.g. a gas price of 5000000000 becomes 0x12a05f200;
            // value 0x0 estimates the call without transferring native currency.
            val gasPriceHex = "0x" + BigInteger(gasPrice).toString(16)
            val singleEstimatedNodeBody = EstimatedGasParams(from, to, encodedFunction, gasPriceHex, "0x0")
            params.add(singleEstimatedNodeBody)

            // A JSON-RPC 2.0 request with id 1 and the single call object as its params.
            val body = EstimatedGasBody("2.0", "eth_estimateGas", params, 1)

            val result = auxRemoteDataSource.calculateEstimatedGasAsync(nodeUrl, body).await()["result"]
            // A missing result becomes 0, which makes gas, fee and gas limit 0; e.g. 0xc350 parses
            // as 50000.
            val gasLimitStr = result?.replace("0x", "") ?: "0"

            val estimatedGas = BigDecimal(BigInteger(gasLimitStr, 16)).toBigInteger()
            // Fee is estimatedGas × gasPrice, e.g. 50000 × 5000000000 = 250000000000000.
            val estimatedFee = (estimatedGas.multiply(BigInteger(gasPrice))).toString()
            // A gas amount, not a price: estimatedGas × 1.75, truncated, e.g. 50000 gives 87500.
            val estimatedGasLimit = BigDecimal(estimatedGas).multiply(BigDecimal(ESTIMATED_GAS_FACTOR)).toBigInteger().toString()



            return MainDataSourceResult.Success(EstimatedOperationValues(estimatedFee, estimatedGasLimit))

        }catch (error: Exception){
            MainDataSourceResult.Error(error)
        }
    }

    override suspend fun claimGeo(
        nodeUrl: String,
        credentials: Credentials,
        smartContractAddress: String,
        gasPrice: String,
        gasLimit: String,
        burnHash: String,
        amountToken: String,
        messageHash: String,
        signature1: String,
        signature2: String
    ): MainDataSourceResult<TransferResponse> {

        return try {

            // A value that is not a decimal integer makes claimGeo return Error.
            val gasPriceBigInteger = BigInteger(gasPrice)
            val gasLimitBigInteger = BigInteger(gasLimit)
            val amountTokenBigInteger = BigInteger(amountToken)

            val chainId = "0x38"
            // The hex chain id loses its 0x and is parsed base 16 into one signed byte for
            // SmartContractOperator.claimGeo.
            val chainIdByte = chainId.replace("0x", "").toByte(16)
            val transferResponse = smartContractOperator.claimGeo(
                nodeUrl,
                credentials,
                smartContractAddress,
                gasPriceBigInteger,
                gasLimitBigInteger,
                chainIdByte,
                burnHash,
                amountTokenBigInteger,
                messageHash,
                signature1,
                signature2)

            MainDataSourceResult.Success(transferResponse)

        }catch (exception: Exception){
            MainDataSourceResult.Error(exception)
        }

    }

    companion object SignatureOkResponse {
        const val DONE = "done"
    }
}
