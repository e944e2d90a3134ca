/*
 * Checks the recover-private-key screen on a freshly stored main wallet: a wrong password brings
 * up the not-regenerated popup, and only the right password puts the key on the clipboard.
 */
package com.zalnera.geocash.ui.wallet

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** RecoverPrivateKeyActivity: the main wallet's private key, regenerated from its keystore, to the clipboard. */
@RunWith(RobolectricTestRunner::class)
class RecoverPrivateKeyTest : AppTest() {

    @Test
    fun recoverCopiesTheKeyOnlyWithTheRightPassword() {
        // The wallet is stored as the main wallet under the name the screen shows as selected.
        val wallet = storedWallet("recover-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val recover = Robolectric.buildActivity(RecoverPrivateKeyActivity::class.java).setup().get()
        val clipboard = recover.getSystemService(ClipboardManager::class.java)
        assertEquals("Main", recover.findViewById<TextView>(R.id.tv_selected_wallet).text.toString())

        recover.findViewById<View>(R.id.recover_button).performClick()
        waitFor { recover.popupFragment?.isVisible == true }
        // The first visible popup is taken to be the password popup. Its wrong answer leads to the
        // not-regenerated popup, whose OK closes it before the retry.
        recover.popupFragment!!.binding.fieldPassword.setPasswordValue("wrong-pass-1")
        recover.popupFragment!!.binding.okButton.performClick()
        popupOf(recover, PopupType.NOT_REGENERATED_PK_TYPE).binding.okButton.performClick()

        recover.findViewById<View>(R.id.recover_button).performClick()
        confirm(recover, PopupType.CONFIRM_PASSWORD_TYPE, "recover-pass-1")
        // The expected text is 64 hex digits with no prefix. padStart restores the leading zeros
        // that toString(16) drops, so a key below 2^252, which prints as 63 digits, gets one '0'
        // in front.
        val key = inject<WalletManager>().generateCredentials("recover-pass-1", wallet.path)!!
            .ecKeyPair.privateKey.toString(16).padStart(64, '0')
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == key }
    }
}
