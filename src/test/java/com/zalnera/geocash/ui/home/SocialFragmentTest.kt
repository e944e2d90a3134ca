/*
 * Opens the social tab in MainActivity and checks where its entries lead: the first article of the
 * feed, the Telegram icon and the newsletter entry. The wallet is stored and synced before the
 * activity starts. The test waits until the feed list has rows, because the articles load
 * asynchronously. After that every click is matched with the next intent started by the activity.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.view.View
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.home.view.NewsletterActivity
import com.zalnera.geocash.ui.home.view.SocialFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The social tab: the Medium feed, its articles and the way to the newsletter. */
@RunWith(RobolectricTestRunner::class)
class SocialFragmentTest : AppTest() {

    @Test
    fun mediumArticlesOpenAndTheNewsletterIsReachable() {
        onboarded()
        aliceWallet("alice-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.socialFragment).performClick()
        var social: SocialFragment? = null
        waitFor {
            social = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? SocialFragment
            // ?: binds tighter than >, so a missing fragment, binding or list counts as zero rows
            // and the wait goes on.
            social?.binding?.mediumRecyclerview?.childCount ?: 0 > 0
        }

        social!!.binding.mediumRecyclerview.getChildAt(0).performClick()
        val article = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, article.action)
        // Articles open as ACTION_VIEW intents pointing at the loopback host on port 8080.
        assertTrue(article.dataString!!.startsWith("http://127.0.0.1:8080/"))

        social!!.binding.icTelegram.performClick()
        // The Telegram icon opens the channel page as a view intent with exactly this data string.
        assertEquals("https://t.me/s/ExampleCompany", nextStarted(main).dataString)

        social!!.binding.rlBottomNewsletterLayout.performClick()
        assertEquals(NewsletterActivity::class.java.name, nextStarted(main).component!!.className)
    }
}
