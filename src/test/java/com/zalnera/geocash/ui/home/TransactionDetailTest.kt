/*
 * Checks TransactionDetailActivity for transactions taken from alice's history and for one built
 * by hand. The first test opens alice's GEO history and taps the first row, then starts the detail
 * with the intent that click produced. It compares the shown hash, receiver and block with the
 * transaction in that intent and checks the explorer link. The second test builds a pending
 * transaction set to 15:30 today. Shown as a plain send it has no block and keeps the explorer
 * link. With privateNetworkArg set the explorer link is hidden.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.view.View
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.ui.home.view.TransactionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One transaction as seen from a wallet: amount, status, block, parties, fee and explorer link. */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailTest : AppTest() {

    @Test
    fun aGeoTransferOfAlicesHistoryShowsItsHashAndLinksTheExplorer() {
        aliceWallet("alice-pass-1")
        // The history is opened for alice's address and the GEO token, and the test waits for its
        // rows to appear.
        val history = openHistory(ALICE, "GEO")
        waitFor { history.binding.rvTransactions.childCount > 0 }
        history.binding.rvTransactions.getChildAt(0).performClick()
        val intent = nextStarted(history)
        // The tapped row passes its transaction as a parcelable under transactionArg, which
        // becomes the expected data.
        val transaction = intent.getParcelableExtra<Transaction>("transactionArg")!!

        // The detail is built from the very intent the history started, so it receives the same
        // extras.
        val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()
        assertEquals(transaction.hash, detail.binding.tvHash.text.toString())
        assertEquals(transaction.to, detail.binding.tvReceiverId.text.toString())
        assertEquals(transaction.blockNumber.toString(), detail.binding.tvBlock.text.toString())
        assertEquals(detail.getString(R.string.tx_status_confirmed), detail.binding.tvContentStatus.text.toString())
        assertTrue(detail.binding.tvFee.text.isNotEmpty())
        detail.binding.tvEtherscanUrl.performClick()
        // The explorer link is the explorer's transaction path followed by the hash.
        assertEquals("https://bscscan.com/tx/${transaction.hash}", shadowOf(detail).nextStartedActivity.dataString)
    }

    @Test
    fun aPendingSendShowsNoBlockAndARewardHidesTheExplorer() {
        // Today's date at 15:30 in the default time zone, which the execution date is expected to
        // end with.
        val afternoon = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 15); set(java.util.Calendar.MINUTE, 30) }
        // The hash is "0x" with 64 hex digits, and the amount is 10 to the 18th base units with 18
        // decimals; with these -1 and empty fields the detail is expected to show the transfer as
        // pending.
        val pending = Transaction.to(-1, afternoon.timeInMillis, "0x" + "ab".repeat(32), ALICE, StubChain.BOB,
            "1000000000000000000", 18, -1, -1, "", "", "")
        val sent = Robolectric.buildActivity(TransactionDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity::class.java)
                .putExtra("transactionArg", pending).putExtra("walletAddress", ALICE).putExtra("tokenTypeArg", "GEO")).setup().get()
        assertEquals(sent.getString(R.string.tx_status_pending), sent.binding.tvContentStatus.text.toString())
        // A pending transaction leaves the block field empty.
        assertEquals("", sent.binding.tvBlock.text.toString())
        assertTrue(sent.binding.tvExecutionDate.text.endsWith(" 15:30"))
        assertEquals(View.VISIBLE, sent.binding.tvEtherscanUrl.visibility)

        val reward = Robolectric.buildActivity(TransactionDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity::class.java)
                .putExtra("transactionArg", pending).putExtra("walletAddress", ALICE).putExtra("privateNetworkArg", true)).setup().get()
        assertEquals(View.GONE, reward.binding.tvEtherscanUrl.visibility)
    }
}
