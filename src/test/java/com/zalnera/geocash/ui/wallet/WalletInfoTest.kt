package com.zalnera.geocash.ui.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.home.openHistory
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import com.zalnera.geocash.ui.wallet.view.WalletInfoActivity
import com.zalnera.geocash.ui.widget.GeoField
import com.zalnera.geocash.ui.widget.GeoPassword
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** WalletInfoActivity: rename, main wallet, show the private key, delete. */
@RunWith(RobolectricTestRunner::class)
class WalletInfoTest : AppTest() {

    /** As the home screen does before it opens the wallet's detail: the wallets are fetched and cached. */
    private fun open(address: String): WalletInfoActivity {
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletInfoActivity::class.java).putExtra("walletAddress", address)
        return Robolectric.buildActivity(WalletInfoActivity::class.java, intent).setup().get()
    }

    private fun settle() {
        val end = System.currentTimeMillis() + 700
        waitFor { System.currentTimeMillis() > end }
    }

    private fun register(address: String) = stubRequest("POST",
        "ranking/api/v1/accounts/${inject<SettingsRepository>().getUuid()}/addresses", """{"address":"$address"}""")

    @Test
    fun renameAndMakeMainAreStored() {
        val first = storedWallet("info-pass-1")
        val second = storedWallet("info-pass-2")
        runBlocking { inject<CashWalletDao>().disableMainWallet(); inject<CashWalletDao>().enableMainWallet(first.address) }
        val info = open(second.address)
        val name = info.findViewById<GeoField>(R.id.gf_wallet_name)
        waitFor { name.getText() == "Main" }

        info.findViewById<View>(R.id.gs_main_wallet).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == info.getString(R.string.main_wallet_changed_message) }
        assertEquals(second.address, runBlocking(kotlinx.coroutines.Dispatchers.IO) { inject<CashWalletDao>().loadMainWallet() }!!.address)
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)

        name.setText("Travel")
        settle()
        info.onBackPressed()
        waitFor { info.isFinishing }
        assertEquals("Travel", runBlocking { inject<CashWalletDao>().loadWallet(second.address) }!!.name)
    }

    @Test
    fun theWeeklyGainShowsInGeo() {
        val info = open(aliceWallet("alice-pass-1"))
        val diff = info.findViewById<TextView>(R.id.tv_diff)
        waitFor { diff.text.toString() != "--" }
        assertTrue(diff.text.toString(), diff.text.matches(Regex("\\+[1-9][0-9,.]* GEO")))
    }

    @Test
    fun privateKeyShowsOnlyAfterTheRightPassword() {
        val wallet = storedWallet("info-pass-3")
        val info = open(wallet.address)
        val key = info.findViewById<GeoPassword>(R.id.gp_private_key)
        waitFor { info.findViewById<GeoField>(R.id.gf_wallet_address).getText().isNotEmpty() }
        key.findViewById<View>(R.id.iv_eye_show_password).performClick()
        waitFor { info.popupFragment?.isVisible == true }
        val popup = info.popupFragment!!
        assertEquals(PopupType.CONFIRM_PASSWORD_TYPE, popup.mType)

        popup.binding.fieldPassword.setPasswordValue("wrong-pass-1")
        popup.binding.okButton.performClick()
        waitFor { popup.binding.fieldPassword.findViewById<TextView>(R.id.tv_message_error).visibility == View.VISIBLE }
        assertEquals("", key.getPassword())

        popup.binding.fieldPassword.setPasswordValue("info-pass-3")
        popup.binding.okButton.performClick()
        val expected = inject<WalletManager>().generateCredentials("info-pass-3", wallet.path)!!
            .ecKeyPair.privateKey.toString(16).padStart(64, '0')
        waitFor { key.getPassword() == expected }
        waitFor { !popup.isVisible }
    }

    @Test
    fun deleteRemovesTheWalletItsKeystoreAndItsAccountEntry() {
        val wallet = storedWallet("info-pass-4")
        assertTrue(register(wallet.address) in 200..299)
        // opened from the wallet's history, which leaves once its wallet is deleted
        val history = openHistory(wallet.address, "GEO")
        history.binding.tvLabelWallet.performClick()
        val asked = shadowOf(history).nextStartedActivityForResult
        val info = Robolectric.buildActivity(WalletInfoActivity::class.java, asked.intent).setup().get()
        waitFor { info.findViewById<GeoField>(R.id.gf_wallet_address).getText().isNotEmpty() }
        info.findViewById<View>(R.id.delete_wallet_button).performClick()
        waitFor { info.popupFragment?.isVisible == true }
        assertEquals(PopupType.CONFIRM_DELETE_WALLET_TYPE, info.popupFragment!!.mType)
        info.popupFragment!!.binding.okButton.performClick()

        waitFor { info.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
        shadowOf(history).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(history.isFinishing)
        assertNull(runBlocking { inject<CashWalletDao>().loadWallet(wallet.address) })
        assertFalse(File(inject<WalletManager>().getFileDir(), wallet.path).exists())
    }

    @Test
    fun deleteWithoutItsKeystoreFileFailsWithAToastAndKeepsTheWallet() {
        val wallet = storedWallet("info-pass-5")
        val info = open(wallet.address)
        waitFor { info.findViewById<GeoField>(R.id.gf_wallet_address).getText().isNotEmpty() }
        assertTrue(File(inject<WalletManager>().getFileDir(), wallet.path).delete())
        info.findViewById<View>(R.id.delete_wallet_button).performClick()
        waitFor { info.popupFragment?.isVisible == true }
        info.popupFragment!!.binding.okButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == info.getString(R.string.error_delete_wallet) }
        assertFalse(info.isFinishing)
        assertEquals(wallet.address, runBlocking { inject<CashWalletDao>().loadWallet(wallet.address) }!!.address)
    }
}
