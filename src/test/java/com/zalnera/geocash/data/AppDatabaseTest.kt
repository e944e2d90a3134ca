/*
 * Writes one wallet through CashWalletDao into the database that AppTest sets up, then checks the
 * count and reads the wallet back by its address.
 */
package com.zalnera.geocash.data

import com.zalnera.geocash.AppTest
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest : AppTest() {

    @Test
    fun storesAndReadsAWallet() = runBlocking {
        val dao = inject<CashWalletDao>()
        val wallet = GeoCashWallet.to("Main", "0x90f8bf6a479f320ead074411a4b0e7944ea8c9c1", "key.json", true, "", "")

        dao.insert(wallet)

        // A count of exactly 1 relies on a fresh database for each test, which AppTest provides by
        // closing and clearing the database singleton after every test.
        assertEquals(1, dao.getWalletsCount())
        val stored = dao.loadWallet(wallet.address)!!
        // Only the id is taken from the stored row, because the database can assign its own. Every
        // other field must come back equal.
        assertEquals(wallet.copy(id = stored.id), stored)
    }
}
