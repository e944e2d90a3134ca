/*
 * Drives the profile tab inside MainActivity under Robolectric and checks what it shows and which
 * screens or links its entries open. The profile helper prepares an onboarded app and runs the
 * wallet repository's fetch-and-sync before the activity exists. It then selects the tab and waits
 * for the resumed ProfileFragment. The tests act on that fragment's binding. Each click is
 * followed by nextStarted, which the tests read as the intent of the screen or link the click
 * opened. Clicks and reads are paired in order, so every check looks at the intent of the click
 * just made.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.view.View
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.ConnectedAppsActivity
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.home.view.ProfileFragment
import com.zalnera.geocash.ui.home.view.RankingActivity
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.onboard.FirstStepsActivity
import com.zalnera.geocash.ui.wallet.RecoverPrivateKeyActivity
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import com.zalnera.geocash.ui.wallet.view.SwapActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile tab: the alias of the main wallet with its rankings and referral code, and the links. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest : AppTest() {

    /**
     * Returns the activity together with the fragment, because the tests need the activity to read
     * started intents and the fragment to reach its views. A wallet must already be stored when
     * this is called; the tests store it first.
     */
    private fun profile(): Pair<MainActivity, ProfileFragment> {
        onboarded()
        // runBlocking finishes the fetch-and-sync before MainActivity is built, so the profile
        // reads wallets that are already stored.
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the item with id profileFragment switches the navigation host to the profile
        // tab.
        main.findViewById<View>(R.id.profileFragment).performClick()
        var fragment: ProfileFragment? = null
        waitFor {
            // The current tab is the primary navigation fragment of the nav host's child fragment
            // manager. The safe cast gives null while another tab is still shown, so the wait
            // keeps polling instead of failing on a cast.
            fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? ProfileFragment
            fragment?.isResumed == true
        }
        // The !! relies on the wait having ended with a resumed ProfileFragment stored in the
        // variable.
        return main to fragment!!
    }

    @Test
    fun aliceSeesHerAliasRankingsAndLinks() {
        aliceWallet("alice-pass-1")
        val (main, profile) = profile()
        val binding = profile.binding
        // The alias is loaded asynchronously, so the test waits for it before reading the referral
        // code and the ranking fields.
        waitFor { binding.tvUsernameValue.text.toString() == "alice_geo" }
        assertEquals("ALICE2024", binding.tvReferralValue.text.toString())
        // The mining field shows the position through the format resource, here filled with "1".
        assertEquals(main.getString(R.string.ranking_position_format_value, "1"), binding.tvMiningValue.text.toString())

        binding.tvMiningValue.performClick()
        val ranking = nextStarted(main)
        assertEquals(RankingActivity::class.java.name, ranking.component!!.className)
        // The ranking type travels as the string "MINNING" in this spelling, which
        // RankingActivityTest passes as well.
        assertEquals("MINNING", ranking.getStringExtra("rankingTypeArg"))
        assertEquals("alice_geo", ranking.getStringExtra("aliasArg"))

        binding.rlBottomLayout.performClick()
        val link = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The bottom layout opens the terms page as an ACTION_VIEW intent with that exact data
        // string.
        assertEquals("https://app-vendor.example/en/app/terms-and-conditions/", link.dataString)

        binding.rlReferralContainer.performClick()
        // The referral share is wrapped in a chooser, so the share intent itself is read from the
        // chooser's EXTRA_INTENT and must carry the referral code in its text.
        val share = nextStarted(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ALICE2024"))
    }

    @Test
    fun walletWithoutAliasIsOfferedTheUsernameCreation() {
        // A wallet stored without an alias, so the profile shows the no-alias container instead of
        // the alias one.
        val wallet = storedWallet("fresh-pass-1")
        val (main, profile) = profile()
        waitFor { profile.binding.clNoAliasContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, profile.binding.clAliasContainer.visibility)

        profile.binding.createWalletUsernameButton.performClick()
        var popup: PopupFragment? = null
        // The popup is taken as the last fragment of the activity's own fragment manager; also
        // keeps the cast result so it can be checked after the wait.
        waitFor { (main.supportFragmentManager.fragments.lastOrNull() as? PopupFragment).also { popup = it }?.isVisible == true }
        assertEquals(PopupViewModel.PopupType.CREATE_USERNAME_TYPE, popup!!.mType)
        popup!!.binding.okButton.performClick()

        val next = nextStarted(main)
        assertEquals(LoadWalletActivity::class.java.name, next.component!!.className)
        assertEquals(wallet.address, next.getStringExtra("walletAddress"))
        // The create path sets jumpToAliasArg and leaves out editAliasArg, while a tap on an
        // existing alias passes editAliasArg, as the next test checks.
        assertTrue(next.getBooleanExtra("jumpToAliasArg", false))
        assertFalse(next.hasExtra("editAliasArg"))
    }

    @Test
    fun profileEntriesOpenTheirScreens() {
        aliceWallet("alice-pass-1")
        val (main, profile) = profile()
        val binding = profile.binding
        waitFor { binding.tvUsernameValue.text.toString() == "alice_geo" }

        binding.tvUsernameValue.performClick()
        val alias = nextStarted(main)
        assertEquals(LoadWalletActivity::class.java.name, alias.component!!.className)
        // Tapping the alias reopens LoadWalletActivity with the current alias as editAliasArg.
        assertEquals("alice_geo", alias.getStringExtra("editAliasArg"))

        binding.rlFirstStepLayout.performClick()
        val steps = nextStarted(main)
        assertEquals(FirstStepsActivity::class.java.name, steps.component!!.className)
        // firstStepFromHomeArg marks that the first steps were opened from the home screens.
        assertTrue(steps.getBooleanExtra("firstStepFromHomeArg", false))
        binding.rlConnectedApps.performClick()
        assertEquals(ConnectedAppsActivity::class.java.name, nextStarted(main).component!!.className)
        binding.rlSwapStepLayout.performClick()
        assertEquals(SwapActivity::class.java.name, nextStarted(main).component!!.className)
        binding.rlRecoverPrivateKey.performClick()
        assertEquals(RecoverPrivateKeyActivity::class.java.name, nextStarted(main).component!!.className)
        binding.rlFaqsBottomLayout.performClick()
        assertEquals("https://app-vendor.example/en/app/faq/", nextStarted(main).dataString)
    }
}
