/*
 * Opens RankingActivity for a ranking type and an alias and checks the podium views. The ranking
 * helper passes the type, the alias and the wallet address as extras. Each test waits for the
 * asynchronously loaded first place before reading the other views. Mining rankings show GEO
 * amounts and invitation rankings show counts. An alias the data does not know leaves the empty
 * view visible.
 */
package com.zalnera.geocash.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalnera.geocash.AppTest
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.home.view.RankingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mining and invitations rankings around an alias. */
@RunWith(RobolectricTestRunner::class)
class RankingActivityTest : AppTest() {

    /**
     * All three extras are read by the activity; the wallet address is always alice's.
     */
    private fun ranking(type: String, alias: String): RankingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RankingActivity::class.java)
            .putExtra("rankingTypeArg", type).putExtra("aliasArg", alias).putExtra("walletAddress", ALICE)
        return Robolectric.buildActivity(RankingActivity::class.java, intent).setup().get()
    }

    @Test
    fun miningRankingPutsAliceAndBobOnThePodium() {
        val ranking = ranking("MINNING", "alice_geo")
        val first = ranking.findViewById<TextView>(R.id.tv_alias_first)
        waitFor { first.text.toString() == "alice_geo" }
        assertEquals("bob_miner", ranking.findViewById<TextView>(R.id.tv_alias_second).text.toString())
        // In a mining ranking the amount view is shown and the invitations count is hidden; the
        // invitations test checks the reverse.
        assertEquals(View.VISIBLE, ranking.findViewById<View>(R.id.geo_amount_first).visibility)
        assertEquals(View.GONE, ranking.findViewById<View>(R.id.tv_invitations_first).visibility)
    }

    @Test
    fun invitationsRankingShowsCountsAndAnUnknownAliasShowsTheEmptyView() {
        val invitations = ranking("INVITATION", "alice_geo")
        val count = invitations.findViewById<TextView>(R.id.tv_invitations_first)
        waitFor { invitations.findViewById<TextView>(R.id.tv_alias_first).text.toString() == "alice_geo" }
        // toInt throws if the count view holds anything other than an integer, so the test also
        // checks that the count is numeric.
        assertTrue(count.text.toString().toInt() >= 1)
        assertEquals(View.GONE, invitations.findViewById<View>(R.id.geo_amount_first).visibility)

        // An alias missing from the ranking data is expected to show the empty view.
        val unknown = ranking("INVITATION", "nobody_here_ta")
        val empty = unknown.findViewById<View>(R.id.tv_empty_view)
        waitFor { empty.visibility == View.VISIBLE }
    }
}
