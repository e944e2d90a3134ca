/*
 * Checks the swap screen with a freshly stored main wallet. The button enables only for a valid
 * destination address, and the PIN popup rejects a wrong password. The signature shown after the
 * right password must recover to the wallet's address.
 */
package com.zalnera.geocash.ui.wallet

import android.view.View
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import com.zalnera.geocash.ui.wallet.view.SwapActivity
import com.zalnera.geocash.ui.widget.GeoField
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

/** SwapActivity: the main wallet signs its address for the move to the new network. */
@RunWith(RobolectricTestRunner::class)
class SwapWalletTest : AppTest() {

    /**
     * Sets the first character and then the whole text, because the field reports changes only
     * after its first one. It then lets waitFor run the main looper for about 700 ms, so any
     * delayed reaction to the text has applied before the button is checked.
     */
    private fun typeAddress(swap: SwapActivity, text: String) {
        val field = swap.findViewById<GeoField>(R.id.gf_wallet_address)
        field.setText(text.take(1))
        field.setText(text)
        val end = System.currentTimeMillis() + 700
        waitFor { System.currentTimeMillis() > end }
    }

    @Test
    fun signWithTheWalletOnlyWithItsPasswordAndAValidAddress() {
        val wallet = storedWallet("swap-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val swap = Robolectric.buildActivity(SwapActivity::class.java).setup().get()
        val button = swap.findViewById<View>(R.id.swap_wallet_button)
        assertTrue(button.height > 0)
        assertEquals("Main", swap.findViewById<TextView>(R.id.tv_selected_wallet).text.toString())
        typeAddress(swap, "0x1234")
        assertFalse(button.isEnabled)
        typeAddress(swap, "0x1df62f291b2e969fb0849d99d9ce41e2f137006e")
        waitFor { button.isEnabled }

        button.performClick()
        waitFor { swap.popupFragment?.isVisible == true }
        val popup = swap.popupFragment!!
        assertEquals(PopupType.CONFIRM_SWAP_PIN, popup.mType)
        popup.binding.fieldPassword.setPasswordValue("wrong-pass-1")
        popup.binding.okButton.performClick()
        waitFor { popup.binding.fieldPassword.findViewById<TextView>(R.id.tv_message_error).visibility == View.VISIBLE }

        popup.binding.fieldPassword.setPasswordValue("swap-pass-1")
        popup.binding.okButton.performClick()
        // A signature shown as 0x plus 130 hex digits is 65 bytes: r in bytes 0-31, s in bytes
        // 32-63 and v in byte 64. SignatureData is built in that layout below.
        waitFor { popup.binding.fieldLabelInfo.text.length == 132 }
        val sign = Numeric.hexStringToByteArray(popup.binding.fieldLabelInfo.text.toString())
        // The signed message is the keccak hash of the address bytes, and
        // signedPrefixedMessageToKey adds the Ethereum signed-message prefix when it recovers the
        // key. Keys.getAddress returns the 40 hex digits without 0x.
        val signer = Sign.signedPrefixedMessageToKey(Numeric.hexStringToByteArray(Hash.sha3(wallet.address)),
            Sign.SignatureData(sign[64], sign.copyOfRange(0, 32), sign.copyOfRange(32, 64)))
        assertTrue(wallet.address.equals("0x" + Keys.getAddress(signer), ignoreCase = true))
    }
}
