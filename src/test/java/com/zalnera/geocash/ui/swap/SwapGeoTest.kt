/*
 * Exercises the swap screens for the BOB wallet against a local node through web3j, reading
 * balances and allowances directly from the chain to check what the screens did. bobWallet stores
 * the keystore and wallet row and then syncs; every test calls it before any screen opens. start
 * builds any activity with string extras. The flow runs in this order: approve the router's
 * allowance, pick an amount on SwapGeoActivity, then confirm on ExchangeActivity with a password.
 * Balances read before and after each confirmation show whether a swap happened.
 */
package com.zalnera.geocash.ui.swap

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.home.view.TransactionDetailActivity
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import java.math.BigInteger

/** SwapGeoActivity, ApproveAllowanceActivity and ExchangeActivity: quote, approve, swap BNB to GEO and GEO to BNB (bob). */
@RunWith(RobolectricTestRunner::class)
class SwapGeoTest : AppTest() {

    /**
     * A web3j client on a local node. Balance and allowance reads go through it directly, not
     * through the app.
     */
    private val web3 = Web3j.build(HttpService("http://127.0.0.1:8545"))
    /**
     * geo is the token contract every call targets, router is the spender checked in allowance,
     * and wbnb is the sender expected on a BNB to GEO record.
     */
    private val geo = "0xe78a0f7e598cc8b0bb87894b0f60dd2a88d6a8ab"
    private val router = "0xc89ce4735882c9f0f0fe26686c53074e09b0d550"
    private val wbnb = "0xcfeb869f69431e42cdb54a4f4f105c19c080a601"

    private fun call(function: String, vararg args: String): BigInteger {
        // Every argument is ABI-encoded as an address and no output types are declared, so the raw
        // hex result is parsed by hand below.
        val data = FunctionEncoder.encode(Function(function, args.map { Address(it) }, emptyList()))
        val out = web3.ethCall(Transaction.createEthCallTransaction(BOB, geo, data), DefaultBlockParameterName.LATEST).send().value
        // A bare 0x result parses as zero instead of failing. Otherwise the hex word is read in
        // base 16; for example, 0x64 gives 100.
        return BigInteger(out.removePrefix("0x").ifEmpty { "0" }, 16)
    }

    private fun geoOf(address: String) = call("balanceOf", address)
    /**
     * The native balance in wei at the latest block, compared before and after a swap.
     */
    private fun bnbOf(address: String) = web3.ethGetBalance(address, DefaultBlockParameterName.LATEST).send().balance

    /** Bob's key stored as the app stores an imported one, and the wallets fetched as the home screen does. */
    private fun bobWallet(password: String): String = runBlocking {
        val walletManager = inject<WalletManager>()
        // The keystore directory must be set before retrieveWallet writes the key file and returns
        // its path.
        walletManager.initializeFileDir(RuntimeEnvironment.getApplication().filesDir.absolutePath)
        val path = walletManager.retrieveWallet(BOB_KEY, password)!!
        // The wallet row points at that keystore path, and the following sync fills balances the
        // way the home screen does.
        inject<CashWalletDao>().insert(GeoCashWallet.to("Bob", BOB, path, true, "", ""))
        inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB()
        BOB
    }

    private fun <A : Activity> start(cls: Class<A>, vararg extras: Pair<String, String>): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // Every extra is put as a String, so numeric amounts such as amountInWithFeeArg travel as
        // decimal strings.
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Polls until the clock passes ms from now, giving debounced input time to take effect.
     */
    private fun settle(ms: Long = 700) {
        val end = System.currentTimeMillis() + ms
        waitFor { System.currentTimeMillis() > end }
    }

    private fun SwapGeoActivity.typeFrom(amount: String) {
        val from = findViewById<EditText>(R.id.et_from_amount)
        // Text is set only once the from field holds focus, as it would when a user types.
        waitFor { from.requestFocus() && from.hasFocus() }
        from.setText(amount)
    }

    /** The exchange screen of a swap of wei BNB into GEO for bob, confirmed with password. */
    private fun swapBnbToGeo(wei: BigInteger, password: String): ExchangeActivity {
        val exchange = start(ExchangeActivity::class.java, "walletAddress" to BOB,
            "amountInWithFeeArg" to wei.toString(), "swapDirectionArg" to "BNB_TO_GEO")
        // Waiting for the gas limit text means the estimate has loaded before the exchange button
        // is pressed.
        waitFor { exchange.findViewById<TextView>(R.id.tv_gas_limit).text.isNotEmpty() }
        exchange.findViewById<View>(R.id.exchange_button).performClick()
        confirm(exchange, PopupType.CONFIRM_SEND_GEO_TYPE, password)
        return exchange
    }

    @Test
    fun approveThenSwapGeoToBnb() {
        bobWallet("bob-pass-2")
        val approve = start(ApproveAllowanceActivity::class.java, "walletAddress" to BOB)
        waitFor { approve.findViewById<TextView>(R.id.tv_gas_limit).text.isNotEmpty() }
        // A positive width shows that the fee speed button was laid out, not just inflated.
        assertTrue(approve.findViewById<View>(R.id.fast_button).width > 0)
        approve.findViewById<View>(R.id.approve_button).performClick()
        // A wrong password is tried first and must be refused; the same confirm popup then takes
        // the right one.
        confirm(approve, PopupType.CONFIRM_SEND_GEO_TYPE, "wrong-pass-1")
        refused(approve)
        confirm(approve, PopupType.CONFIRM_SEND_GEO_TYPE, "bob-pass-2")
        // The approval waits up to 60 on the chain and then finishes with RESULT_OK.
        waitFor(60) { approve.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(approve).resultCode)
        // 5 × 10^18 base units: the allowance must at least cover this amount, and the same amount
        // is swapped below.
        val amount = BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(5))
        assertTrue(call("allowance", BOB, router) >= amount)
        val swap = start(SwapGeoActivity::class.java, "walletAddress" to BOB)
        waitFor { !swap.mViewModel.isLoadingBalances }
        val from = swap.findViewById<EditText>(R.id.et_from_amount)
        waitFor { from.requestFocus() && from.hasFocus() }
        // Max fills the from field with the whole balance, after which the conditions must become
        // TO_EXCHANGE.
        swap.findViewById<View>(R.id.tv_max_balance_button).performClick()
        waitFor { swap.mViewModel.conditions.value == SwapGeoViewModel.SwapGeoConditions.TO_EXCHANGE }

        val bnbBefore = bnbOf(BOB)
        val geoBefore = geoOf(BOB)
        // The exchange screen is started directly with the fixed amount, so the exact GEO drop can
        // be asserted.
        val exchange = start(ExchangeActivity::class.java, "walletAddress" to BOB,
            "amountInWithFeeArg" to amount.toString(), "swapDirectionArg" to "GEO_TO_BNB")
        waitFor { exchange.findViewById<TextView>(R.id.tv_gas_limit).text.isNotEmpty() }
        assertTrue(exchange.findViewById<View>(R.id.exchange_button).height > 0)
        assertTrue(exchange.findViewById<TextView>(R.id.tv_estimated_gas_fee).text.endsWith(" BNB"))
        exchange.findViewById<View>(R.id.exchange_button).performClick()
        confirm(exchange, PopupType.CONFIRM_SEND_GEO_TYPE, "bob-pass-2")
        assertEquals(TransactionDetailActivity::class.java.name, nextStarted(exchange).component!!.className)
        // GEO must drop by exactly the swapped amount. BNB is only checked to rise, as gas comes
        // out of the same balance.
        assertEquals(geoBefore - amount, geoOf(BOB))
        assertTrue(bnbOf(BOB) > bnbBefore)
    }

    @Test
    fun swapBnbToGeoRecordsTheSwapFromTheBnbContract() {
        bobWallet("bob-pass-4")
        val geoBefore = geoOf(BOB)
        val exchange = swapBnbToGeo(BigInteger.TEN.pow(17), "bob-pass-4")
        val detail = nextStarted(exchange)
        val record = detail.getParcelableExtra<com.zalnera.geocash.data.db.entity.Transaction>("transactionArg")!!
        // On a BNB to GEO swap the recorded sender is the wbnb contract, not BOB, and the recorded
        // value is the GEO received.
        assertEquals(wbnb, record.from)
        assertEquals(geoBefore + BigInteger(record.value), geoOf(BOB))
    }

    @Test
    fun tooMuchOrTooLittleDoesNotSwapAndAWrongPasswordIsRefused() {
        bobWallet("bob-pass-3")
        val swap = start(SwapGeoActivity::class.java, "walletAddress" to BOB)
        waitFor { !swap.mViewModel.isLoadingBalances }
        val error = swap.findViewById<TextView>(R.id.from_receive_error_text)
        // 100000 must raise the error and leave the conditions at TO_EXCHANGE_NO_CONDITIONS; the
        // swap press after it must not navigate.
        swap.typeFrom("100000")
        waitFor { error.visibility == View.VISIBLE }
        settle()
        assertEquals(SwapGeoViewModel.SwapGeoConditions.TO_EXCHANGE_NO_CONDITIONS, swap.mViewModel.conditions.value)
        swap.findViewById<View>(R.id.swap_geo_button).performClick()
        // 0.0001 is reported as under the minimum by the same error line. The final check shows
        // that neither press started another screen.
        swap.typeFrom("0.0001")
        waitFor { error.text.toString().startsWith("The minimum amount is") }
        swap.findViewById<View>(R.id.swap_geo_button).performClick()
        assertEquals(null, shadowOf(swap).nextStartedActivityForResult)

        val geoBefore = geoOf(BOB)
        // 10^16 wei with a wrong password must be refused, must leave the exchange screen open and
        // must leave BOB's GEO unchanged.
        val exchange = swapBnbToGeo(BigInteger.TEN.pow(16), "wrong-pass-1")
        refused(exchange)
        assertFalse(exchange.isFinishing)
        assertEquals(geoBefore, geoOf(BOB))
    }

    companion object {
        /**
         * The BOB account on the local node; bobWallet imports this key to build the wallet.
         */
        const val BOB = "0xaca94ef8bd5ffee41947b4585a84bda5a3d3da6e"
        const val BOB_KEY = "829e924fdf021ba3dbbc4225edfece9aca04b929d6e75613329ca6f1d31c0bb4"
    }
}
