/*
 * Drives the transaction history screen through Robolectric and checks what each token type's
 * history shows and where its buttons lead, with balances read from the StubChain ledger.
 * openHistory syncs the wallet repository before building the activity, so the screen reads
 * wallets already stored locally. redeem presses the action button, accepts the redeem popup and
 * confirms the password, in that order. Each test creates a wallet through AppTest helpers, opens
 * a history and waits on view or view-model state that fills asynchronously. It then checks the
 * started intents, the popups or the on-chain balances.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.view.View
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.ClaimRewardsActivity
import com.zalnera.geocash.ui.home.view.ReceiveGeoActivity
import com.zalnera.geocash.ui.home.view.SendGeoActivity
import com.zalnera.geocash.ui.home.view.TransactionDetailActivity
import com.zalnera.geocash.ui.home.view.TransactionHistoryActivity
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The history of address's type (GEO, BNB or REWARD), opened as the home screen opens it: wallets fetched first. */
fun AppTest.openHistory(address: String, type: String): TransactionHistoryActivity {
    // The sync blocks before the activity exists. A history opened right after a wallet is stored
    // therefore finds that wallet and its balances already in the local database.
    runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
    val intent = Intent(RuntimeEnvironment.getApplication(), TransactionHistoryActivity::class.java)
        .putExtra("walletAddress", address).putExtra("tokenTypeArg", type)
    // setup() drives the activity through create, start and resume, so the returned activity
    // already has its binding and view model bound.
    return Robolectric.buildActivity(TransactionHistoryActivity::class.java, intent).setup().get()
}

/** Redeem on a REWARD history: the redeem popup accepted, then the password given. */
fun AppTest.redeem(history: TransactionHistoryActivity, password: String) {
    // On a REWARD history the blue action button starts the redeem flow. On a GEO history the same
    // button opens ReceiveGeoActivity instead, as the send and receive test shows.
    history.binding.actionBlueButton.performClick()
    // The redeem popup must be accepted before the password confirmation appears, so these two
    // steps cannot be swapped.
    popupOf(history, PopupType.REDEEM_REWARD_TYPE).binding.okButton.performClick()
    confirm(history, PopupType.CONFIRM_SEND_GEO_TYPE, password)
}

/** A wallet's GEO, BNB and REWARD histories with their send, receive and redeem actions. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest : AppTest() {

    @Test
    fun bnbHistoryListsAlicesTransfersAndOpensTheirDetail() {
        aliceWallet("alice-pass-1")
        val history = openHistory(ALICE, "BNB")
        // The list fills asynchronously. Checking emptyView before at least one row is laid out
        // would race the load.
        waitFor { history.binding.rvTransactions.childCount > 0 }
        assertEquals(View.GONE, history.binding.emptyView.visibility)

        // Clicking the first row must start TransactionDetailActivity with the parcelled
        // Transaction and the token type the history was opened with.
        history.binding.rvTransactions.getChildAt(0).performClick()
        val detail = nextStarted(history)
        assertEquals(TransactionDetailActivity::class.java.name, detail.component!!.className)
        val transaction = detail.getParcelableExtra<Transaction>("transactionArg")!!
        assertEquals("BNB", detail.getStringExtra("tokenTypeArg"))
        // A listed transfer may be incoming or outgoing, so either end matching ALICE, ignoring
        // case, passes.
        assertTrue(transaction.from.equals(ALICE, true) || transaction.to.equals(ALICE, true))
    }

    @Test
    fun sendNeedsGeoAndBnbWhileReceiveOpensAtOnce() {
        aliceWallet("alice-pass-1")
        val history = openHistory(ALICE, "GEO")
        // Waiting for a positive amount means the send press below sees the loaded GEO balance of
        // ALICE rather than an unloaded one.
        waitFor { history.binding.vm!!.amountState.value!!.amount.amount > 0.0 }
        history.binding.actionPinkButton.performClick()
        val send = nextStarted(history)
        assertEquals(SendGeoActivity::class.java.name, send.component!!.className)
        assertEquals(ALICE, send.getStringExtra("walletAddress"))
        // Receive needs no balance check: the blue button starts ReceiveGeoActivity at once, with
        // no popup in between.
        history.binding.actionBlueButton.performClick()
        assertEquals(ReceiveGeoActivity::class.java.name, nextStarted(history).component!!.className)

        // A freshly stored wallet with no funds. Once its amount has finished loading, the send
        // button must show NOT_ENOUGH_GEO_BSC_TYPE instead of starting SendGeoActivity.
        val empty = storedWallet("empty-pass-1")
        val emptyHistory = openHistory(empty.address, "GEO")
        waitFor { emptyHistory.binding.vm!!.amountState.value!!.amountLoading.not() }
        emptyHistory.binding.actionPinkButton.performClick()
        popupOf(emptyHistory, PopupType.NOT_ENOUGH_GEO_BSC_TYPE)
    }

    @Test
    fun redeemBurnsAlicesStarsAndOpensTheClaimWithBothSignatures() {
        // Two ONE units of STARS move from StubChain.REWARD to ALICE before the wallet is synced,
        // so the REWARD history has something to redeem.
        StubChain.transfer(StubChain.STARS, StubChain.REWARD, ALICE, StubChain.ONE.multiply(2.toBigInteger()))
        aliceWallet("alice-pass-1")
        val history = openHistory(ALICE, "REWARD")
        // The balance is read after the sync so that the expected burn and claim amounts below
        // derive from it.
        val stars = StubChain.balance(StubChain.STARS, ALICE)
        waitFor { history.binding.vm!!.amountState.value!!.amountLoading.not() }
        redeem(history, "alice-pass-1")

        // the burn is waited for on chain (16 s, then polls) before the two signatures are asked
        waitFor(120) { history.isFinishing || history.popupFragment?.isVisible == true && history.popupFragment!!.mType == PopupType.GENERIC_POPUP_ERROR }
        // The wait also stops on an error popup, so a failed redeem does not sit out the whole
        // timeout; the class assertion then reports it.
        val claim = nextStarted(history)
        assertEquals(ClaimRewardsActivity::class.java.name, claim.component!!.className)
        // all but the 1 GEO minimum was burned
        assertEquals(StubChain.ONE, StubChain.balance(StubChain.STARS, ALICE))
        val a = claim.getParcelableExtra<ClaimSignatureResponse>("claimSignature1")!!
        val b = claim.getParcelableExtra<ClaimSignatureResponse>("claimSignature2")!!
        // The first signature claims exactly what was burned. For example, a balance of 3 ONE
        // leaves ONE on chain and claims 2 ONE, written as the decimal string of its base units.
        assertEquals((stars - StubChain.ONE).toString(), a.tokensClaim)
        assertTrue(a.signature != b.signature)
        // The private key is handed to the claim screen as 64 characters, and the view model's
        // mTempPrivateKey is cleared after the hand-off.
        assertEquals(64, claim.getStringExtra("privateKeyArg")!!.length)
        assertEquals("", history.binding.vm!!.mTempPrivateKey)
    }

    @Test
    fun redeemIsRefusedWithoutRewardsAndAfterAWrongPassword() {
        val empty = storedWallet("empty-pass-1")
        val emptyHistory = openHistory(empty.address, "REWARD")
        // The screen counts as ready once transactionHistoryType is set. An empty wallet pressing
        // redeem then gets NOT_ENOUGH_REWARDS_TYPE instead of the redeem popup.
        waitFor { emptyHistory.binding.vm!!.transactionHistoryType.value != null }
        emptyHistory.binding.actionBlueButton.performClick()
        popupOf(emptyHistory, PopupType.NOT_ENOUGH_REWARDS_TYPE)

        StubChain.transfer(StubChain.STARS, StubChain.REWARD, ALICE, StubChain.ONE.multiply(2.toBigInteger()))
        aliceWallet("alice-pass-1")
        val history = openHistory(ALICE, "REWARD")
        val stars = StubChain.balance(StubChain.STARS, ALICE)
        // A wrong password must be refused and must leave the STARS balance of ALICE unchanged, so
        // nothing is burned.
        redeem(history, "wrong-pass-1")
        refused(history)
        assertEquals(stars, StubChain.balance(StubChain.STARS, ALICE))
    }
}
