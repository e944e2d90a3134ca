/*
 * Checks the address scanner without a camera by handing a decoded QR result straight to the
 * scanner activity. In the first test the send screen starts the scanner for a result. The
 * scanner's result code and intent are then delivered back to the send screen by hand, and the
 * test waits until the send view model accepts the address. The second test checks that a code
 * holding no address is refused.
 */
package com.zalnera.geocash.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.ui.home.view.QrScannerAddressActivity
import com.zalnera.geocash.ui.home.view.SendGeoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Scanning a recipient's address for the send screen. */
@RunWith(RobolectricTestRunner::class)
class QrScannerAddressTest : AppTest() {

    /**
     * Builds the scanner activity and calls handleResult with a zxing Result that has no raw bytes
     * and no result points, as if the camera had decoded this text.
     */
    private fun scan(text: String): QrScannerAddressActivity {
        val scanner = Robolectric.buildActivity(QrScannerAddressActivity::class.java).setup().get()
        scanner.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        return scanner
    }

    @Test
    fun aScannedEthereumUriFillsTheSendAddress() {
        // The camera permission is granted before the scan icon is tapped, and the test then
        // expects the icon to start the scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        aliceWallet("alice-pass-1")
        val send = Robolectric.buildActivity(SendGeoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SendGeoActivity::class.java).putExtra("walletAddress", ALICE)).setup().get()
        send.binding.gfAddress.findViewById<android.view.View>(com.zalnera.geocash.R.id.iv_icon).performClick()
        // The pending start for a result holds the intent later used to route the scanner's answer
        // back to the send screen.
        val started = shadowOf(send).nextStartedActivityForResult
        assertEquals(QrScannerAddressActivity::class.java.name, started.intent.component!!.className)

        // The text is the "ethereum:" scheme followed by an address; the field is expected to end
        // up with only the bare address.
        val scanner = scan("ethereum:${StubChain.BOB}")
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Delivers the scanner's result code and intent to the send activity as if the scanner had
        // returned to it.
        shadowOf(send).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        waitFor { send.binding.vm!!.validAddress.value == true }
        assertEquals(StubChain.BOB, send.binding.gfAddress.getText())
    }

    @Test
    fun aCodeThatIsNoAddressIsRefused() {
        val scanner = scan("ethereum:not-an-address")
        // A text that is no address ends with RESULT_FIRST_USER rather than RESULT_OK.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(scanner).resultCode)
        // The elvis covers a scanner that set no result intent, which counts as having no address
        // extra.
        assertFalse(shadowOf(scanner).resultIntent?.hasExtra("walletAddress") ?: false)
        assertEquals(true, scanner.isFinishing)
    }
}
