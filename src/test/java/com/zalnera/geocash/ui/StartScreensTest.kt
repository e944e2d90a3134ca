/*
 * Drives the start screens inside Robolectric: the onboarding consent switches, the first-steps
 * pager, the maintenance wallet list with its password popup, the blocked screen, status
 * broadcasts and the location service. Each test builds an activity with setup(), acts on its
 * views, and then reads the next started intent or polls state with waitFor, because many results
 * arrive asynchronously. Local broadcasts on the com.zalnera.geocash.broadcast action carry the
 * status and the buffer size from the service to the screens.
 */
package com.zalnera.geocash.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.dao.GeoDataDao
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.service.LocationUpdatesService
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.maintenances.view.BlockedActivity
import com.zalnera.geocash.ui.maintenances.view.MaintenanceActivity
import com.zalnera.geocash.ui.onboard.FirstStepsActivity
import com.zalnera.geocash.ui.onboard.OnboardActivity
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import kotlinx.coroutines.Dispatchers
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

/** The screens of the start: onboarding, first steps, maintenance with the popup, blocked, status tracking. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest : AppTest() {

    @Test
    fun onboardingNeedsBothConsentsBeforeOpeningTheWalletFlow() {
        val onboard = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
        onboard.accessBinding().newWalletButton.performClick()
        // With neither consent given, the button starts nothing, so nextStartedActivity stays
        // null.
        assertNull(shadowOf(onboard).nextStartedActivity)

        onboard.accessBinding().privacyPolicySwitch.performClick()
        onboard.accessBinding().termsSwitch.performClick()
        // The switches store their flags in GeoPreferences asynchronously. The second click waits
        // until both flags are true; clicking earlier could still find one of them false.
        waitFor { inject<GeoPreferences>().termsUse && inject<GeoPreferences>().privacySettings }
        onboard.accessBinding().newWalletButton.performClick()

        // The wallet flow is started for a result, so it is read with
        // nextStartedActivityForResult. Request code 2 and newLoadFlowArg true identify the
        // new-wallet path.
        val started = shadowOf(onboard).nextStartedActivityForResult
        assertEquals(LoadWalletActivity::class.java.name, started.intent.component!!.className)
        assertTrue(started.intent.getBooleanExtra("newLoadFlowArg", false))
        assertEquals(2, started.requestCode)
    }

    @Test
    fun firstStepsWalkThroughThePagesToMain() {
        val steps = Robolectric.buildActivity(FirstStepsActivity::class.java).setup().get()
        val title = steps.findViewById<TextView>(R.id.tv_first_step_title)
        // The first continue reaches the location page. Skip and then two more continues reach the
        // community page, so these expected titles depend on the order of the pages.
        steps.findViewById<android.view.View>(R.id.continue_button).performClick()
        assertEquals("Share your location", title.text.toString())
        steps.findViewById<android.view.View>(R.id.skip_step_button).performClick()
        steps.findViewById<android.view.View>(R.id.continue_button).performClick()
        steps.findViewById<android.view.View>(R.id.continue_button).performClick()
        assertEquals("Join the community", title.text.toString())

        // Start ends the walk-through: it opens MainActivity and stores firstStepsViewed.
        steps.findViewById<android.view.View>(R.id.start_button).performClick()

        assertEquals(MainActivity::class.java.name, nextStarted(steps).component!!.className)
        assertTrue(inject<GeoPreferences>().firstStepsViewed)
    }

    @Test
    fun maintenanceShowsAPrivateKeyOnlyAfterTheRightPassword() {
        // A stored wallet with a known password gives the list exactly one row and lets the test
        // recompute its key.
        val wallet = storedWallet("wallet-pass-1")
        val intent = Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity::class.java)
            .putExtra("maintenanceModeArg", "FULL_MAINTENANCE").putExtra("maintenanceCalledArg", true)
        val maintenance = Robolectric.buildActivity(MaintenanceActivity::class.java, intent).setup().get()
        val list = maintenance.findViewById<RecyclerView>(R.id.rv_wallets)
        // The wallet list fills asynchronously; with one stored wallet, exactly one child is
        // expected.
        waitFor { list.childCount == 1 }
        assertEquals(wallet.address, list.getChildAt(0).findViewById<TextView>(R.id.tv_address).text.toString())

        list.getChildAt(0).findViewById<android.view.View>(R.id.show_pk_button).performClick()
        waitFor { maintenance.popupFragment?.isVisible == true }
        val popup = maintenance.popupFragment!!
        // The password prompt reuses the CONFIRM_SEND_GEO_TYPE popup.
        assertEquals(PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE, popup.mType)
        popup.binding.fieldPassword.setPasswordValue("wrong-pass-1")
        popup.binding.okButton.performClick()
        // A wrong password shows the error text and leaves the popup open for another try.
        waitFor { popup.binding.root.findViewById<TextView>(R.id.tv_message_error)?.visibility == android.view.View.VISIBLE }

        popup.binding.fieldPassword.setPasswordValue("wallet-pass-1")
        popup.binding.okButton.performClick()
        // The expected text is the private key as hex, left-padded with '0' to 64 characters,
        // because toString(16) drops leading zeros. For example, a key whose hex has 63 digits
        // gets one leading '0'.
        val key = inject<com.zalnera.geocash.dlt.WalletManager>().generateCredentials("wallet-pass-1", wallet.path)!!
            .ecKeyPair.privateKey.toString(16).padStart(64, '0')
        waitFor { list.getChildAt(0).findViewById<TextView>(R.id.tv_wallet_pk).text.toString() == key }
        // After the right password, the popup is dismissed once the key is shown.
        assertFalse(popup.isVisible)
    }

    @Test
    fun blockedScreenCannotBeLeftWithBack() {
        val blocked = Robolectric.buildActivity(BlockedActivity::class.java).setup().get()
        // Back is swallowed: the activity is still not finishing afterwards.
        blocked.onBackPressed()
        assertFalse(blocked.isFinishing)
    }

    @Test
    fun statusBroadcastOpensMaintenance() {
        val blocked = Robolectric.buildActivity(BlockedActivity::class.java).setup().get()
        // A FULL_MAINTENANCE status broadcast makes even the blocked screen open maintenance.
        LocalBroadcastManager.getInstance(blocked).sendBroadcast(
            Intent("com.zalnera.geocash.broadcast").putExtra("statusArg", "FULL_MAINTENANCE"))

        val next = nextStarted(blocked)
        assertEquals(MaintenanceActivity::class.java.name, next.component!!.className)
        // Because the default passed here is true, the check passes only if the extra is present
        // and false.
        assertFalse(next.getBooleanExtra("maintenanceCalledArg", true))
    }

    @Test
    fun locationServiceStoresFixesUploadsAFullBufferAndBroadcastsBufferAndStatus() {
        val app = RuntimeEnvironment.getApplication()
        // Fine location is granted so that the service can register for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val received = mutableListOf<Intent>()
        // This receiver collects every broadcast on the action, so both buffer-size and status
        // intents end up in received.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter("com.zalnera.geocash.broadcast"))
        // requestLocationUpdates starts listening; fixes simulated before this call would not be
        // counted.
        val service = Robolectric.setupService(LocationUpdatesService::class.java)
        service.requestLocationUpdates("local-stub-api-key")

        // one fix a minute; the tenth fills the buffer, which is posted to the backend and emptied
        val sizes = (1..12).map { i ->
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 40.4168
                longitude = -3.7038
                // Each fix is stamped with the current elapsed realtime, which moves forward as
                // the looper is idled below.
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            // Waiting for the i-th buffer-size broadcast ensures each fix is counted once before
            // the clock advances.
            waitFor { received.count { it.hasExtra("bufferSizeArg") } == i }
            // Idling the main looper one minute spaces the fixes a minute apart.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1))
            // Takes the most recent buffer size; -1 would mean the extra was missing.
            received.last { it.hasExtra("bufferSizeArg") }.getIntExtra("bufferSizeArg", -1)
        }
        // Fixes 1 to 9 report sizes 1 to 9. The tenth fills the buffer, which is uploaded and
        // emptied, so it reports 0. Fixes 11 and 12 then report 1 and 2.
        assertEquals((1..9).toList() + listOf(0, 1, 2), sizes)
        // The stored lastBufferSize matches the final reported size of 2.
        assertEquals(2, inject<GeoPreferences>().lastBufferSize)
        waitFor { received.any { it.hasExtra("statusArg") } }
        assertEquals("OK", received.first { it.hasExtra("statusArg") }.getStringExtra("statusArg"))
        // Only the two fixes recorded after the upload remain in the database. runBlocking on
        // Dispatchers.IO keeps the DAO call off the main thread.
        assertEquals(2, runBlocking(Dispatchers.IO) { inject<GeoDataDao>().findAll() }.size)
    }
}
