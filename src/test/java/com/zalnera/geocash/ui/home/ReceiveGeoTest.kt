/*
 * Checks the receive screen for a wallet: its address text, the QR code drawn as a bitmap, sharing
 * the address through a chooser, and switching to another stored wallet. Both wallets are stored
 * and synced before the activity starts. The wallet selector opens a popup window whose list has
 * to be measured and laid out by hand before a row can be tapped. The address text is then
 * expected to follow the chosen wallet.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.ReceiveGeoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Showing and sharing a wallet's address to receive GEO. */
@RunWith(RobolectricTestRunner::class)
class ReceiveGeoTest : AppTest() {

    @Test
    fun aliceSharesHerAddressAndCanSwitchToAnotherWallet() {
        aliceWallet("alice-pass-1")
        // A second stored wallet gives the selector another entry to switch to.
        val other = storedWallet("other-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val intent = Intent(RuntimeEnvironment.getApplication(), ReceiveGeoActivity::class.java).putExtra("walletAddress", ALICE)
        val receive = Robolectric.buildActivity(ReceiveGeoActivity::class.java, intent).setup().get()
        assertEquals(ALICE, receive.binding.tvAddress.text.toString())
        // The cast fails the test if the QR view holds anything other than a BitmapDrawable.
        assertNotNull((receive.binding.ivQr.drawable as BitmapDrawable).bitmap)

        receive.binding.shareKeyButton.performClick()
        val chooser = nextStarted(receive)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text sits in the intent nested under the chooser's EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(ALICE))

        receive.findViewById<View>(R.id.cl_selected_wallet).performClick()
        // The selector shows a PopupWindow whose content view is the RecyclerView of wallets.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as RecyclerView
        // A RecyclerView creates its rows only during layout, so measuring and laying it out at
        // 1000 by 1000 pixels makes child 0 exist before it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        waitFor { receive.binding.tvAddress.text.toString() == other.address }
        // After the first row is picked the address becomes the other wallet's, and the selector
        // shows the name "Main".
        assertEquals("Main", receive.findViewById<TextView>(R.id.tv_selected_wallet).text.toString())
    }
}
