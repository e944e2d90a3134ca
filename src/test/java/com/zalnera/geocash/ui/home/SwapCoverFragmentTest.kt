/*
 * Checks the swap tab, the fragment reached through the navigation item with id statsFragment. The
 * tab lambda reads the nav host's current fragment again at each call, because navigating replaces
 * it. The first test opens SwapGeoActivity for the main wallet and then hands back RESULT_OK. The
 * home tab is expected to follow. The second test stores another wallet and picks it from the
 * popup menu, and that wallet's address is the one passed to the swap.
 */
package com.zalnera.geocash.ui.home

import android.app.Activity
import android.view.View
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.HomeFragment
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.home.view.SwapCoverFragment
import com.zalnera.geocash.ui.swap.SwapGeoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The swap tab: the wallet to swap from, on to the swap screen and back to the wallets after a swap. */
@RunWith(RobolectricTestRunner::class)
class SwapCoverFragmentTest : AppTest() {

    @Test
    fun mainWalletGoesToTheSwapAndADoneSwapReturnsToTheWallets() {
        onboarded()
        aliceWallet("alice-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A lambda and not a value, since the fragment behind the nav host changes after each
        // navigation.
        val tab = { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment }
        main.findViewById<View>(R.id.statsFragment).performClick()
        // The safe cast lets the wait keep polling while the previous tab is still the primary
        // one.
        waitFor { (tab() as? SwapCoverFragment)?.isResumed == true }
        val cover = tab() as SwapCoverFragment
        assertEquals("Alice", cover.binding.root.findViewById<android.widget.TextView>(R.id.tv_selected_wallet).text.toString())

        cover.binding.continueButton.performClick()
        val swap = nextStarted(main)
        assertEquals(SwapGeoActivity::class.java.name, swap.component!!.className)
        assertEquals(ALICE, swap.getStringExtra("walletAddress"))

        // Handing RESULT_OK back to MainActivity stands for a finished swap, after which the nav
        // host is expected to show HomeFragment.
        shadowOf(main).receiveResult(swap, Activity.RESULT_OK, null)
        waitFor { tab() is HomeFragment }
    }

    @Test
    fun anotherWalletCanBeChosenForTheSwap() {
        onboarded()
        aliceWallet("alice-pass-1")
        runBlocking {
            // Bob's wallet is inserted before the sync, so the swap tab lists two wallets.
            inject<CashWalletDao>().insert(GeoCashWallet.to("Bob", BOB, "", false, "", ""))
            inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment }
        main.findViewById<View>(R.id.statsFragment).performClick()
        waitFor { (tab() as? SwapCoverFragment)?.isResumed == true }
        val cover = tab() as SwapCoverFragment
        // The test waits until the arrow icon is visible before opening the selector.
        waitFor { cover.binding.root.findViewById<View>(R.id.iv_arrow_icon).visibility == View.VISIBLE }

        cover.binding.root.findViewById<View>(R.id.cl_selected_wallet).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The click listener the fragment gave the popup menu is called directly with item 0,
        // which is expected to be Bob.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        assertEquals("Bob", cover.binding.root.findViewById<android.widget.TextView>(R.id.tv_selected_wallet).text.toString())

        cover.binding.continueButton.performClick()
        assertEquals(BOB, nextStarted(main).getStringExtra("walletAddress"))
    }

    companion object {
        /**
         * The same address string as StubChain.BOB.
         */
        const val BOB = "0xaca94ef8bd5ffee41947b4585a84bda5a3d3da6e"
    }
}
