package com.zalnera.geocash.ui.wavelt

import android.app.Activity
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.data.repository.WalletRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** WaveLtActivity: partner apps ask for the main wallet's address. */
@RunWith(RobolectricTestRunner::class)
class WaveLtActivityTest : AppTest() {

    private fun askedBy(caller: String): ShadowActivity {
        val controller = Robolectric.buildActivity(WaveLtActivity::class.java)
        val shadow = shadowOf(controller.get())
        shadow.setCallingPackage(caller)
        controller.create()
        return shadow
    }

    @Test
    fun onlyAnApprovedPartnerAppGetsTheMainWalletAddress() {
        aliceWallet("alice-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }

        val partner = askedBy(WaveLtActivity.WOLA_PACKAGE)
        assertEquals(Activity.RESULT_OK, partner.resultCode)
        assertTrue(ALICE.equals(partner.resultIntent.getStringExtra(WaveLtActivity.RETURN_DATA_ARG), ignoreCase = true))
        assertEquals(Activity.RESULT_CANCELED, askedBy("com.example.other").resultCode)
    }
}
