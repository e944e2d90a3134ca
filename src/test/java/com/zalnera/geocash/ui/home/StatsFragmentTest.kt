/*
 * Checks StatsFragment by adding it to MainActivity's content view, after the stored wallets have
 * been synced. The first test compares the shown name and daily average with the main wallet held
 * by the repository. The second test gives a fresh wallet one reward from a stub account on the
 * chain and expects one chart point. It then selects a second wallet and expects one chart point
 * for each day of that wallet's chart.
 */
package com.zalnera.geocash.ui.home

import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.MainActivity
import com.zalnera.geocash.ui.home.view.StatsFragment
import com.zalnera.geocash.ui.widget.graph.HistoryChart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The stats of the main wallet: its name and its daily average of rewards (no screen of the app hosts the fragment, so the test puts it in MainActivity). */
@RunWith(RobolectricTestRunner::class)
class StatsFragmentTest : AppTest() {

    /** The stored wallets fetched, then the fragment put in MainActivity. */
    private fun openStats(): StatsFragment {
        // The sync runs before MainActivity is built, so the fragment starts with stored and
        // fetched wallets.
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commitNow attaches the fragment before this returns, so the caller can read its binding
        // and view model at once.
        return StatsFragment().also { main.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    @Test
    fun mainWalletShowsItsDailyAverage() {
        onboarded()
        aliceWallet("alice-pass-1")
        val stats = openStats()
        waitFor { stats.isResumed }

        assertEquals("Alice", stats.binding.root.findViewById<TextView>(R.id.tv_selected_wallet).text.toString())
        // The shown amount must equal the formatted average of the main wallet as the repository
        // returns it.
        val average = inject<WalletRepository>().getMainWallet()!!.amountGeoAverage
        assertEquals(average.formattedAmounnt, stats.binding.geoAmount.findViewById<TextView>(R.id.tv_balance_amount).text.toString())
    }

    @Test
    fun aRewardOfTodayIsOnePointAndAWalletWithAWeekOfRewardsDrawsThemAll() {
        onboarded()
        val fresh = storedWallet("fresh-pass-1")
        // The REWARD account sends ONE STARS token to the fresh wallet, giving it a reward dated
        // today.
        StubChain.transfer(StubChain.STARS, StubChain.REWARD, fresh.address, StubChain.ONE)
        // Alice is inserted straight into the wallet DAO rather than through aliceWallet.
        runBlocking { inject<CashWalletDao>().insert(GeoCashWallet.to("Alice", ALICE, "", false, "", "")) }
        val stats = openStats()
        val chart = stats.binding.root.findViewById<HistoryChart>(R.id.history_chart)
        waitFor { chart.points.isNotEmpty() }
        // A reward of today is drawn as the single point at x 0.
        assertEquals(0f, chart.points.single().x)

        // Picking the single entry of the view model's wallet list switches the chart to alice's
        // wallet.
        stats.mViewModel.onWalletSelected(stats.mViewModel.walletList.value!!.single())
        val days = inject<WalletRepository>().getWallet(ALICE)!!.chart.size
        assertTrue(days > 1)
        // The chart is expected to hold one point per entry of alice's stored chart, more than one
        // here.
        waitFor { chart.points.size == days }
    }
}
