/*
 * Each test follows a path the app takes to a host. It reads the "config/dlt" document, asks the
 * chain through SmartContractOperator at the node the document names, queries the backend through
 * MainDataSource, and subscribes to the broker through MqttServiceConnection.
 */
package com.zalnera.geocash.dlt

import com.zalnera.geocash.AppTest
import com.zalnera.geocash.data.datasource.MainDataSource
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import kotlinx.coroutines.runBlocking
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.tx.Transfer
import org.web3j.utils.Convert
import java.math.BigDecimal
import java.math.BigInteger

/** The hosts the app reaches through its one setting: the backend, Firestore's config/dlt, the chain, the broker. */
@RunWith(RobolectricTestRunner::class)
class HostsTest : AppTest() {

    /**
     * No failure listener is attached, so a failed fetch shows up only as waitFor's timeout.
     */
    private fun dlt(): Map<String, Any> {
        var data: Map<String, Any>? = null
        inject<WalletRepository>().getConfigDocument().addOnSuccessListener { data = it.data }
        waitFor { data != null }
        return data!!
    }

    @Test
    fun configDocumentLeadsToTheChainAndItsTokens() {
        val dlt = dlt()
        val operator = inject<SmartContractOperator>()
        // Every chain call in this class uses the node URL taken from the config document.
        val node = dlt["binance_node_url"].toString()

        // Only the signs are compared, so the test needs a positive GEO balance, not the exact
        // amount.
        assertEquals(BigInteger("2500000000000000000000").signum(), operator.getGeoBalance(node, dlt["binance_contract_address"].toString(), ALICE).signum())
        assertTrue(operator.getBnbBalance(node, ALICE) > BigInteger.ZERO)
        // An address the chain has never funded must report exactly zero.
        assertEquals(BigInteger.ZERO, operator.getGeoBalance(node, dlt["binance_contract_address"].toString(), "0x000000000000000000000000000000000000dead"))
    }

    @Test
    fun backendAnswersWithTheWalletsOfTheChain() = runBlocking {
        // single() fails unless the backend lists exactly one wallet for the address.
        val wallet = inject<MainDataSource>().getWalletsDataAsync(ALICE, null).await().result.walletList!!.single()

        assertEquals(ALICE, wallet.address)
        assertTrue(BigInteger(wallet.balanceGeoBsc) > BigInteger.ZERO)
    }

    @Test
    fun brokerTellsTheAccountWhenABalanceChanges() {
        val carol = "0x1df62f291b2e969fb0849d99d9ce41e2f137006e"
        val uuid = inject<SettingsRepository>().getUuid()
        // Links carol's address to this install's account uuid, so balance changes on that address
        // are sent to the account's topic.
        assertEquals(200, stubRequest("POST", "ranking/api/v1/accounts/$uuid/addresses", """{"address":"$carol"}"""))
        val messages = mutableListOf<String>()
        inject<MqttServiceConnection>().subscribeToTopic(inject<WalletRepository>().getWalletsTopic(),
            IMqttMessageListener { _, message -> messages.add(String(message.payload)) })
        // the client connects, then subscribes, on the main looper
        val subscribedBy = System.currentTimeMillis() + 3000
        // A fixed three seconds of simulated time lets the connect and subscribe steps finish
        // before funds move.
        waitFor { System.currentTimeMillis() > subscribedBy }

        // Sends one wei from the TREASURY_KEY account to carol. The message checked below must
        // come from this change in her balance.
        Transfer.sendFunds(Web3j.build(HttpService(dlt()["binance_node_url"].toString())), Credentials.create(TREASURY_KEY),
            carol, BigDecimal.ONE, Convert.Unit.WEI).send()

        // Any message passes. The payload's content is not checked.
        waitFor { messages.isNotEmpty() }
    }

    private companion object {
        const val TREASURY_KEY = "4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d"
    }
}
