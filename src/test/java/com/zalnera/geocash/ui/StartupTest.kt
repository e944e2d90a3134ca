/*
 * Follows the launch path from the launcher intent to SplashActivity and on to
 * SplashAnimationActivity. From there, routing leads to onboarding, MainActivity, maintenance, the
 * blocked screen, or a version popup. The choice depends on onboarding state, stored wallets,
 * remote config documents, network state and request counts. Tests that change a shared document
 * restore it in finally, so later tests again see an OK status and the lower minimum versions.
 */
package com.zalnera.geocash.ui

import android.content.Intent
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.maintenances.view.BlockedActivity
import com.zalnera.geocash.ui.maintenances.view.MaintenanceActivity
import com.zalnera.geocash.ui.onboard.OnboardActivity
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.splash.SplashActivity
import com.zalnera.geocash.ui.splash.SplashAnimationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: splash, then the routing of the splash animation. */
@RunWith(RobolectricTestRunner::class)
class StartupTest : AppTest() {

    /**
     * Builds the animation screen with no extras and returns the intent it starts; routing is
     * checked on that intent.
     */
    private fun routeFromSplashAnimation(): Intent =
        nextStarted(Robolectric.buildActivity(SplashAnimationActivity::class.java).setup().get())

    @Test
    fun firstStartGoesThroughTheSplashToOnboarding() {
        val launch = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
            .putExtra("geocashCopyAddressArg", "true")
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val animation = nextStarted(Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get())
        assertEquals(SplashAnimationActivity::class.java.name, animation.component!!.className)
        assertEquals("true", animation.getStringExtra("geocashCopyAddressArg"))

        val next = nextStarted(Robolectric.buildActivity(SplashAnimationActivity::class.java, animation).setup().get())
        // Without onboarding, the first start goes to OnboardActivity.
        assertEquals(OnboardActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun knownWalletWithTheServerUpLandsOnMain() {
        onboarded()
        // Onboarding plus a stored wallet, with the status left at OK, routes to MainActivity.
        storedWallet("wallet-pass-1")

        assertEquals(MainActivity::class.java.name, routeFromSplashAnimation().component!!.className)
    }

    @Test
    fun fullMaintenanceLandsOnMaintenanceWithItsMessage() {
        onboarded()
        // The status document's value and status_msg are passed on as maintenance extras.
        setDocument("config/status", """{"value":"FULL_MAINTENANCE","status_msg":"Back at noon"}""")
        try {
            val next = routeFromSplashAnimation()
            assertEquals(MaintenanceActivity::class.java.name, next.component!!.className)
            assertEquals("FULL_MAINTENANCE", next.getStringExtra("maintenanceModeArg"))
            assertEquals("Back at noon", next.getStringExtra("maintenanceStatusMsgArg"))
        } finally {
            setDocument("config/status", """{"value":"OK","status_msg":""}""")
        }
    }

    @Test
    fun noNetworkLandsOnOfflineMaintenance() {
        onboarded()
        // Clearing the active network's capabilities makes the app see no connection, so the route
        // ends in OFFLINE_MODE maintenance.
        RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java).let {
            org.robolectric.Shadows.shadowOf(it).setNetworkCapabilities(it.activeNetwork, null)
        }

        assertEquals("OFFLINE_MODE", routeFromSplashAnimation().getStringExtra("maintenanceModeArg"))
    }

    @Test
    fun mandatoryVersionShowsItsPopupAndGoesNowhere() {
        onboarded()
        // With both minimum versions at 9.0.0, the mandatory check wins: its popup shows and no
        // activity is started.
        setDocument("config/mobile_min_version",
            """{"android_min_version_recommended":"9.0.0","android_min_version_mandatory":"9.0.0"}""")
        try {
            val animation = Robolectric.buildActivity(SplashAnimationActivity::class.java).setup().get()
            waitFor { animation.popupFragment?.isVisible == true }
            assertEquals(PopupViewModel.PopupType.VERSION_CHECK_MANDATORY_TYPE, animation.popupFragment!!.mType)
            assertEquals(null, org.robolectric.Shadows.shadowOf(animation).nextStartedActivity)
        } finally {
            setDocument("config/mobile_min_version",
                """{"android_min_version_recommended":"3.0.0","android_min_version_mandatory":"3.0.0"}""")
        }
    }

    @Test
    fun tooManyRequestsLandsOnBlocked() {
        onboarded()
        val wallet = storedWallet("wallet-pass-1")
        // Thirty GET requests to this wallet's home endpoint are registered before routing; with
        // them in place, routing lands on BlockedActivity.
        repeat(30) { stubRequest("GET", "home?address=${wallet.address}") }

        assertEquals(BlockedActivity::class.java.name, routeFromSplashAnimation().component!!.className)
    }
}
