/*
 * Exercises WalletManager through its public calls. A mnemonic-based wallet is written as a
 * keystore under the app's files directory, then reopened both by password and by its mnemonic.
 * Raw private keys and addresses are checked for validity. initializeFileDir must run before
 * createWalletBasedOnMnemonic, because the returned wallet's path is later used to reopen the
 * keystore.
 */
package com.zalnera.geocash.dlt

import com.zalnera.geocash.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WalletManagerTest : AppTest() {

    @Test
    fun createdWalletKeystoreOpensWithItsPasswordOnly() {
        val walletManager = inject<WalletManager>()
        walletManager.initializeFileDir(RuntimeEnvironment.getApplication().filesDir.absolutePath)

        val wallet = walletManager.createWalletBasedOnMnemonic("first-pass-1")!!

        // Splitting on single spaces counts the words, so twelve words means eleven separators.
        assertEquals(12, wallet.mnemonic.split(" ").size)
        assertEquals(wallet.address, walletManager.generateCredentials("first-pass-1", wallet.path)!!.address)
        // The mnemonic alone rebuilds the same credentials as the password and path, so both
        // routes must derive the same address.
        assertEquals(wallet.address, walletManager.generateCredentialsFromMnemonic(wallet.mnemonic).address)
        // A wrong password yields null rather than throwing, which is what assertNull relies on.
        assertNull(walletManager.generateCredentials("wrong-pass-1", wallet.path))
    }

    @Test
    fun privateKeyAndAddressValidation() {
        val walletManager = inject<WalletManager>()
        val key = "4f3edf983ac636a65a842ce7c78d9aa706d3b113bce9c46f30d7d21715b23b1d"

        assertTrue(walletManager.validatePrivateKey(key))
        // The same key is accepted with or without the 0x prefix.
        assertTrue(walletManager.validatePrivateKey("0x$key"))
        // One hex digit short or one non-hex character makes the key invalid.
        assertFalse(walletManager.validatePrivateKey(key.dropLast(1)))
        assertFalse(walletManager.validatePrivateKey(key.replace('f', 'g')))
        assertEquals("0xdbec81cc523bfeed66cc013ae6c6b3ebbf7e86cb", walletManager.generateCredentials(key)!!.address)
        // A key this short gives null credentials rather than an exception.
        assertNull(walletManager.generateCredentials("12ab"))

        assertTrue(walletManager.validateAddress("0xdbec81cc523bfeed66cc013ae6c6b3ebbf7e86cb"))
        // An address one hex digit short of full length is refused.
        assertFalse(walletManager.validateAddress("0x90f8bf6a479f320ead074411a4b0e7944ea8c9c"))
        assertFalse(walletManager.validateAddress("hello"))
    }
}
