/*
 * Opens StatsActivity after the stored wallets are synced and checks the daily rewards chart. With
 * alice's wallet there are between one and seven bars and an average text. Tapping a bar shows
 * that day's amount. A wallet without rewards shows the empty chart view and no bars.
 */
package com.zalnera.geocash.ui.home

import android.view.View
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.view.StatsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The daily rewards chart of the main wallet. */
@RunWith(RobolectricTestRunner::class)
class StatsTest : AppTest() {

    @Test
    fun alicesDailyRewardsAreChartedAndATappedBarShowsItsDay() {
        aliceWallet("alice-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val stats = Robolectric.buildActivity(StatsActivity::class.java).setup().get()
        assertEquals(View.GONE, stats.binding.emptyViewChart.visibility)
        val bars = stats.binding.chartProgressBar
        // The chart shows at most seven bars, one per day, and alice has at least one.
        assertTrue(bars.childCount in 1..7)
        assertTrue(stats.binding.tvAverage.text.toString().isNotBlank())

        bars.getChildAt(0).performClick()
        val amount = stats.binding.geoAmountDaily.findViewById<TextView>(R.id.tv_balance_amount).text.toString()
        // The tapped bar's day amount must be neither empty nor "0"; the assertion message is the
        // amount itself.
        assertTrue(amount, amount.isNotEmpty() && amount != "0")
    }

    @Test
    fun aWalletWithoutRewardsShowsTheEmptyChart() {
        storedWallet("empty-pass-1")
        runBlocking { inject<WalletRepository>().fetchFromRemoteAndSyncWithDDBB() }
        val stats = Robolectric.buildActivity(StatsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, stats.binding.emptyViewChart.visibility)
        // Without rewards the bar container has no children at all.
        assertEquals(0, stats.binding.chartProgressBar.childCount)
    }
}
