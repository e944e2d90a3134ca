/*
 * Checks MainActivity's bottom navigation, its survey popup, and the advisor shown when location
 * permission is missing. Each test marks onboarding as done and stores a wallet. Two of the tests
 * also sync wallets before building the activity. tab() reads the navigation host's primary
 * fragment, which changes only after navigation completes, so every check on it polls with
 * waitFor.
 */
package com.zalnera.geocash.ui.home

import android.Manifest
import android.view.View
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.HomeFragment
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.home.view.ProfileFragment
import com.zalnera.geocash.ui.home.view.SocialFragment
import com.zalnera.geocash.ui.home.view.SwapCoverFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.survey.view.SurveyActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen: bottom navigation between the tabs and the survey request. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    /**
     * Throws if the navigation host is absent; the result is null until a destination is primary.
     */
    private fun MainActivity.tab() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun bottomNavigationOpensEachTab() {
        onboarded()
        aliceWallet("alice-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start destination is HomeFragment.
        waitFor { main.tab() is HomeFragment }

        main.findViewById<View>(R.id.socialFragment).performClick()
        waitFor { main.tab() is SocialFragment }
        // The statsFragment menu item shows SwapCoverFragment, so menu ids and fragment classes do
        // not match one to one.
        main.findViewById<View>(R.id.statsFragment).performClick()
        waitFor { main.tab() is SwapCoverFragment }
        main.findViewById<View>(R.id.profileFragment).performClick()
        waitFor { main.tab() is ProfileFragment }
        main.findViewById<View>(R.id.walletsFragment).performClick()
        waitFor { main.tab() is HomeFragment }
    }

    @Test
    fun openSurveyIsOfferedAndOpensTheSurvey() {
        onboarded()
        storedWallet("fresh-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // With a fresh wallet synced, an open survey is offered in a popup once loading finishes.
        waitFor { main.popupFragment?.isVisible == true }
        val popup = main.popupFragment!!
        assertEquals(PopupViewModel.PopupType.SURVEY_REQUEST_TYPE, popup.mType)
        popup.binding.okButton.performClick()

        val next = nextStarted(main)
        assertEquals(SurveyActivity::class.java.name, next.component!!.className)
        // Survey id 1 is expected; -1 would mean the extra was missing.
        assertEquals(1, next.getIntExtra("surveyIdArg", -1))
    }

    @Test
    fun missingLocationPermissionIsShownAndAskedFor() {
        onboarded()
        storedWallet("fresh-pass-1")
        // No location permission is granted here, so the advisor banner must appear.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val advisor = main.findViewById<View>(R.id.rl_message_advisor)
        waitFor { advisor.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.advisor_location_message_text), main.findViewById<android.widget.TextView>(R.id.tv_message_advisor).text.toString())

        advisor.performClick()
        val request = shadowOf(main).lastRequestedPermission
        // Tapping the advisor requests fine location with request code 1.
        assertEquals(1, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
