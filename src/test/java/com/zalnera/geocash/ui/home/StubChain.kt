package com.zalnera.geocash.ui.home

import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import java.math.BigInteger

/** Reads and moves tokens on the stub chain (stubs/NOTES.md), to check what the screens did. */
object StubChain {
    const val GEO = "0xe78a0f7e598cc8b0bb87894b0f60dd2a88d6a8ab"
    const val STARS = "0x5b1869d9a4c187f2eaa108f3062412ecf0526b24"
    const val BOB = "0xaca94ef8bd5ffee41947b4585a84bda5a3d3da6e"
    const val CAROL = "0x1df62f291b2e969fb0849d99d9ce41e2f137006e"
    const val REWARD = "0xe11ba2b4d45eaed5996cd0823791e0c93114882d"
    val ONE: BigInteger = BigInteger.TEN.pow(18)
    private val web3 by lazy { Web3j.build(HttpService("http://127.0.0.1:8545")) }

    fun balance(token: String, owner: String): BigInteger {
        val data = FunctionEncoder.encode(Function("balanceOf", listOf(Address(owner)), emptyList()))
        val value = web3.ethCall(Transaction.createEthCallTransaction(owner, token, data), DefaultBlockParameterName.LATEST).send().value
        return BigInteger(value.removePrefix("0x"), 16)
    }

    /** An unlocked seed account sends tokens (ganache signs). */
    fun transfer(token: String, from: String, to: String, amount: BigInteger) {
        val data = FunctionEncoder.encode(Function("transfer", listOf(Address(to), Uint256(amount)), emptyList()))
        val tx = Transaction.createFunctionCallTransaction(from, null, BigInteger.ZERO, BigInteger.valueOf(200000), token, data)
        check(web3.ethSendTransaction(tx).send().error == null)
    }
}

/** Types into a GeoField as a user does, key by key (the field reports changes after its first one). */
fun com.zalnera.geocash.ui.widget.GeoField.typeIn(text: String) {
    setText(text.take(1))
    setText(text)
}
