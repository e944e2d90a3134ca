/*
 * Checks sending GEO from the send screen against a local stub chain. openSend stores alice's
 * wallet, syncs it and opens the send screen for her address. The tests type into the address and
 * amount fields and wait for the view model's flags. They then send and confirm with a password in
 * a popup. Balances read from the stub chain before and after show whether tokens moved. A wrong
 * password leaves the recipient's balance unchanged.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.SendGeoActivity
import com.zalnera.geocash.ui.home.view.TransactionDetailActivity
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sending GEO from alice's wallet after her password. */
@RunWith(RobolectricTestRunner::class)
class SendGeoTest : AppTest() {

    /**
     * The sync has to finish before the activity starts so that the wallet selector and the
     * balance have data.
     */
    private fun openSend(): SendGeoActivity {
        aliceWallet("alice-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val intent = Intent(RuntimeEnvironment.getApplication(), SendGeoActivity::class.java).putExtra("walletAddress", ALICE)
        return Robolectric.buildActivity(SendGeoActivity::class.java, intent).setup().get()
    }

    @Test
    fun aliceSendsOneGeoToBobAndTheDetailOpens() {
        // The recipient's balance is read from the stub chain before sending, so the later check
        // compares against it.
        val before = StubChain.balance(StubChain.GEO, StubChain.BOB)
        val send = openSend()
        waitFor { send.findViewById<TextView>(R.id.tv_selected_wallet).text.toString() == "Alice" }
        // typeIn sets the first character and then the whole text, so the field reports a change.
        send.binding.gfAddress.typeIn(StubChain.BOB)
        send.binding.gfAmount.typeIn("1")
        waitFor { send.binding.vm!!.ableToSendGeo.value == true }
        send.binding.sendButton.performClick()
        // The confirmation popup takes alice's password; with the right one the send goes ahead.
        confirm(send, PopupType.CONFIRM_SEND_GEO_TYPE, "alice-pass-1")

        // Pressing OK on the success popup opens the transaction detail for the sending wallet.
        popupOf(send, PopupType.SEND_TRANSACTION_SUCCESS_TYPE).binding.okButton.performClick()
        val detail = nextStarted(send)
        assertEquals(TransactionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(ALICE, detail.getStringExtra("walletAddress"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After the main looper is idled no further activity may have been started, so the success
        // path opens only the detail.
        assertNull(shadowOf(send).nextStartedActivity)
        // ONE is 10 to the 18th, so typing "1" moves 1,000,000,000,000,000,000 base units to bob.
        waitFor { StubChain.balance(StubChain.GEO, StubChain.BOB) == before + StubChain.ONE }
    }

    @Test
    fun invalidAddressOrAmountBlocksTheSendAndAWrongPasswordIsShown() {
        val send = openSend()
        // "0x1234" is far shorter than an address, so validAddress stays false even though neither
        // field is empty.
        send.binding.gfAddress.typeIn("0x1234")
        send.binding.gfAmount.typeIn("1")
        waitFor { send.binding.vm!!.emptyAmount.value == false && send.binding.vm!!.emptyAddress.value == false }
        assertFalse(send.binding.vm!!.validAddress.value!!)
        send.binding.sendButton.performClick()
        // With an invalid address the send click opens no popup.
        assertNull(send.popupFragment)

        send.binding.gfAddress.typeIn(StubChain.CAROL)
        // "1.2.3" makes validAmount false while the address is valid, and ableToSendGeo stays
        // false.
        send.binding.gfAmount.typeIn("1.2.3")
        waitFor { send.binding.vm!!.validAddress.value == true && send.binding.vm!!.validAmount.value == false }
        assertFalse(send.binding.vm!!.ableToSendGeo.value!!)

        val before = StubChain.balance(StubChain.GEO, StubChain.CAROL)
        send.binding.gfAmount.typeIn("1")
        waitFor { send.binding.vm!!.ableToSendGeo.value == true }
        send.binding.sendButton.performClick()
        confirm(send, PopupType.CONFIRM_SEND_GEO_TYPE, "wrong-pass-1")
        // refused checks that the send screen shows the wrong-password outcome; carol's unchanged
        // balance then shows that nothing was sent.
        refused(send)
        assertEquals(before, StubChain.balance(StubChain.GEO, StubChain.CAROL))
    }

    @Test
    fun theWalletPickedInTheSelectorIsTheOneThatSends() {
        // Stored first with the same password as alice, so either wallet would pass the
        // confirmation; the screen opens on this wallet's address.
        val other = storedWallet("alice-pass-1")
        aliceWallet("alice-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val send = Robolectric.buildActivity(SendGeoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SendGeoActivity::class.java).putExtra("walletAddress", other.address)).setup().get()
        send.findViewById<View>(R.id.cl_selected_wallet).performClick()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 1000)
        // Child 0 of the laid-out selector list is expected to be alice's wallet, which the label
        // check then confirms.
        list.getChildAt(0).performClick()
        waitFor { send.findViewById<TextView>(R.id.tv_selected_wallet).text.toString() == "Alice" }

        val before = StubChain.balance(StubChain.GEO, StubChain.CAROL)
        send.binding.gfAddress.typeIn(StubChain.CAROL)
        send.binding.gfAmount.typeIn("1")
        waitFor { send.binding.vm!!.ableToSendGeo.value == true }
        send.binding.sendButton.performClick()
        confirm(send, PopupType.CONFIRM_SEND_GEO_TYPE, "alice-pass-1")
        popupOf(send, PopupType.SEND_TRANSACTION_SUCCESS_TYPE)
        // Carol receives exactly ONE once the send from the picked wallet is done.
        waitFor { StubChain.balance(StubChain.GEO, StubChain.CAROL) == before + StubChain.ONE }
    }
}
