/*
 * Drives the wallets tab inside MainActivity: the balance text, the tier icon, the ranking
 * summary, and the actions on the wallet card and carousel. home() marks onboarding as done and
 * syncs wallets from the remote into the database before MainActivity is built. It then polls the
 * navigation host until HomeFragment is shown. Each test stores a wallet first so that this sync
 * has something to bring in.
 */
package com.zalnera.geocash.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.HomeFragment
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.home.view.RankingActivity
import com.zalnera.geocash.ui.home.view.SwapCoverFragment
import com.zalnera.geocash.ui.home.view.TransactionHistoryActivity
import com.zalnera.geocash.ui.popup.PopupFragment
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallets tab: carousel, balances, tier and the ranking summary of the wallet on screen. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : AppTest() {

    private fun home(): Pair<MainActivity, HomeFragment> {
        onboarded()
        // The sync runs before the activity exists, so the tab reads an already filled database.
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var fragment: HomeFragment? = null
        waitFor {
            // as? yields null while another fragment, or none, is primary, which keeps waitFor
            // polling.
            fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? HomeFragment
            fragment != null
        }
        return main to fragment!!
    }

    /**
     * Reads the balance text of a wallet card view.
     */
    private fun View.amount() = findViewById<TextView>(R.id.tv_balance_amount).text.toString()

    @Test
    fun aliceSeesHerBalancesTierAndMiningRanking() {
        aliceWallet("alice-pass-1")
        val (main, home) = home()
        val binding = home.binding
        // The balance and the rankings load separately, so the test waits for both.
        waitFor { binding.walletBalance.amount().isNotEmpty() && binding.clRankings.visibility == View.VISIBLE }
        // The shown amount must equal the repository's formatted GEO balance, using the field name
        // as it is spelled.
        assertEquals(inject<WalletRepository>().getMainWallet()!!.amountGeoBsc.formattedAmounnt, binding.walletBalance.amount())
        // Rank "1" is expected through the same format string the screen uses.
        assertEquals(main.getString(R.string.ranking_position_format_value, "1"), binding.tvMiningValue.text.toString())

        val cards = binding.walletRecyclerView
        waitFor { cards.childCount > 0 && cards.getChildAt(0).findViewById<View>(R.id.iv_tier_icon).visibility == View.VISIBLE }
        val tierIcon = cards.getChildAt(0).findViewById<android.widget.ImageView>(R.id.iv_tier_icon)
        // createdFromResId identifies which drawable resource the tier icon was loaded from.
        assertEquals(R.drawable.ic_fast_tier, shadowOf(tierIcon.drawable).createdFromResId)

        binding.clRankings.performClick()
        val next = nextStarted(main)
        assertEquals(RankingActivity::class.java.name, next.component!!.className)
        // The ranking type is passed as "MINNING", spelled as the code has it.
        assertEquals("MINNING", next.getStringExtra("rankingTypeArg"))
        assertEquals("alice_geo", next.getStringExtra("aliasArg"))
    }

    @Test
    fun walletWithoutAliasLeadsToTheAliasCreation() {
        val wallet = storedWallet("fresh-pass-1")
        val (main, home) = home()
        // A wallet without an alias shows the empty view instead of the rankings.
        waitFor { home.binding.tvRankingsEmptyView.visibility == View.VISIBLE && home.binding.walletBalance.amount().isNotEmpty() }
        assertEquals(View.GONE, home.binding.clRankings.visibility)

        home.binding.tvRankingsEmptyView.performClick()
        val next = nextStarted(main)
        assertEquals(LoadWalletActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("jumpToAliasArg", false))
        // Tapping the empty view jumps to alias creation for the wallet shown on screen.
        assertEquals(wallet.address, next.getStringExtra("walletAddress"))
    }

    @Test
    fun walletCardActionsOpenTheirScreens() {
        aliceWallet("alice-pass-1")
        val (main, home) = home()
        val binding = home.binding
        waitFor { binding.clRankings.visibility == View.VISIBLE }

        binding.walletBalance.performClick()
        val detail = nextStarted(main)
        assertEquals(TransactionHistoryActivity::class.java.name, detail.component!!.className)
        assertEquals(ALICE, detail.getStringExtra("walletAddress"))
        assertEquals("GEO", detail.getStringExtra("tokenTypeArg"))

        binding.shareReferralButton.performClick()
        // Sharing goes through a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        val share = nextStarted(main).getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("ALICE2024"))

        // the add-wallet card's popup offers a new or a loaded wallet; its second choice loads one
        val cards = binding.walletRecyclerView
        // The add-wallet card is the last carousel item, at index itemCount minus 1.
        val add = cards.adapter!!.itemCount - 1
        cards.scrollToPosition(add)
        // Scrolling binds the holder asynchronously, so the test waits until it exists.
        waitFor { cards.findViewHolderForAdapterPosition(add) != null }
        cards.findViewHolderForAdapterPosition(add)!!.itemView.performClick()
        var choice: PopupFragment? = null
        // The popup is found by its type among the activity's fragments; the assignment inside
        // waitFor keeps the last match found.
        waitFor { choice = main.supportFragmentManager.fragments.filterIsInstance<PopupFragment>().find { it.mType == PopupType.CREATE_LOAD_WALLET_TYPE }; choice?.isVisible == true }
        // The cancel button carries the load choice, so newLoadFlowArg must be false.
        choice!!.binding.cancelButton.performClick()
        val load = nextStarted(main)
        assertEquals(LoadWalletActivity::class.java.name, load.component!!.className)
        assertFalse(load.getBooleanExtra("newLoadFlowArg", true))

        binding.swapGeosButton.performClick()
        // The swap button switches the tab itself rather than starting an activity.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment is SwapCoverFragment }
    }
}
