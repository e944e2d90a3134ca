/*
 * Covers claiming GEO on ClaimRewardsActivity with two claim signatures. The first test burns
 * rewards from the history screen and takes the signatures from the intent it starts. It then
 * sends the claim and checks that ALICE's GEO balance on StubChain grew by the signed token
 * amount. The second test feeds signatures the contract refuses, so sending stays disabled until
 * gas is typed by hand, and a wrong password ends in refusal.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.view.View
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse
import com.zalnera.geocash.data.model.MsgHash
import com.zalnera.geocash.ui.home.view.ClaimRewardsActivity
import com.zalnera.geocash.ui.home.view.TransactionDetailActivity
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigInteger

/** Claiming on the partner contract the GEO that a rewards burn and its two signatures grant. */
@RunWith(RobolectricTestRunner::class)
class ClaimRewardsTest : AppTest() {

    @Test
    fun aliceClaimsTheGeoOfHerBurnedRewards() {
        // Moves two ONE units of REWARD from STARS to ALICE, so the history has rewards to redeem.
        StubChain.transfer(StubChain.STARS, StubChain.REWARD, ALICE, StubChain.ONE.multiply(2.toBigInteger()))
        aliceWallet("alice-pass-1")
        val history = openHistory(ALICE, "REWARD")
        redeem(history, "alice-pass-1")
        // Waits up to 120 for either success (the history finishing) or the generic error popup;
        // on the error path, nextStarted fails.
        waitFor(120) { history.isFinishing || history.popupFragment?.isVisible == true && history.popupFragment!!.mType == PopupType.GENERIC_POPUP_ERROR }
        val intent = nextStarted(history)
        // tokensClaim is a decimal string, parsed here into a BigInteger.
        val tokens = BigInteger(intent.getParcelableExtra<ClaimSignatureResponse>("claimSignature1")!!.tokensClaim)

        // The balance is read before the claim so that the final assertion checks only the
        // increase.
        val geo = StubChain.balance(StubChain.GEO, ALICE)
        val claim = Robolectric.buildActivity(ClaimRewardsActivity::class.java, intent).setup().get()
        // Sending becomes possible only once the view model sets ableToSendGeo; by then the trader
        // option is selected and the send button has been laid out.
        waitFor { claim.binding.vm!!.ableToSendGeo.value == true }
        assertTrue(claim.binding.sendButton.height > 0 && claim.binding.traderButton.isSelected)
        claim.binding.sendButton.performClick()
        popupOf(claim, PopupType.CLAIM_REWARD_TYPE).binding.okButton.performClick()

        // the claim is waited for on chain (up to 3 x 10 s) before the detail opens
        waitFor(120) { claim.isFinishing || claim.popupFragment?.isVisible == true && claim.popupFragment!!.mType == PopupType.SEND_TRANSACTION_ERROR_TYPE }
        val detail = nextStarted(claim)
        assertEquals(TransactionDetailActivity::class.java.name, detail.component!!.className)
        // The new balance must equal the old balance plus the claimed tokens; for example, 10
        // before and a tokensClaim of 3 must give 13.
        assertEquals(geo + tokens, StubChain.balance(StubChain.GEO, ALICE))
    }

    @Test
    fun signaturesTheContractRefusesLeaveNoFeeAndAManualClaimAsksThePassword() {
        aliceWallet("alice-pass-1")
        // Built from repeated bytes: a 65-byte signature and 32-byte hashes that the contract
        // refuses.
        val bogus = ClaimSignatureResponse("done", "0x" + "11".repeat(65), ALICE, "1000", "0x" + "22".repeat(32), MsgHash("0x" + "33".repeat(32)))
        val intent = Intent(RuntimeEnvironment.getApplication(), ClaimRewardsActivity::class.java)
            .putExtra("walletAddress", ALICE).putExtra("claimSignature1", bogus).putExtra("claimSignature2", bogus)
            .putExtra("privateKeyArg", "")
        val claim = Robolectric.buildActivity(ClaimRewardsActivity::class.java, intent).setup().get()
        waitFor { claim.binding.clRefreshLayout.visibility == View.VISIBLE }
        // With refused signatures, no fee can be prepared, so ableToSendGeo stays false.
        assertEquals(false, claim.binding.vm!!.ableToSendGeo.value)

        claim.binding.advancedSettingsButton.performClick()
        // A hand-typed gas price and gas limit take the place of the missing estimate and enable
        // sending.
        claim.binding.gfGasPrice.typeIn("2000000000")
        claim.binding.gfGasLimit.typeIn("200000")
        waitFor { claim.binding.vm!!.ableToSendGeo.value == true }
        claim.binding.sendButton.performClick()
        popupOf(claim, PopupType.CLAIM_REWARD_TYPE).binding.okButton.performClick()
        confirm(claim, PopupType.CONFIRM_SEND_GEO_TYPE, "wrong-pass-1")
        // refused() checks how the wrong-password claim ends.
        refused(claim)
    }
}
