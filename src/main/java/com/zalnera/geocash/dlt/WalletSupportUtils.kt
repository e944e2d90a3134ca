package com.zalnera.geocash.dlt

import java.io.File
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

/**
 * Keystore files, key derivation and key/address checks for the wallets.
 */
object WalletSupportUtils {

    /**
     * Writes a V3 JSON keystore of ecKeyPair encrypted with password into destinationDirectory
     * (standard scrypt if useFullScrypt, light scrypt otherwise) and returns the file name.
     */
    fun generateWalletFile(
        password: String, ecKeyPair: ECKeyPair, destinationDirectory: File, useFullScrypt: Boolean
    ): String {
        return WalletUtils.generateWalletFile(password, ecKeyPair, destinationDirectory, useFullScrypt)
    }

    /**
     * Decrypts the keystore file at source. A wrong password throws CipherException.
     */
    fun loadCredentials(password: String, source: String): Credentials {
        return WalletUtils.loadCredentials(password, source)
    }

    /**
     * Derives the key at derivationPath (BIP-32, hardened indexes with the top bit set) from the
     * BIP-39 seed of mnemonic and password. A null password means no passphrase.
     */
    fun loadBip39Credentials(password: String?, mnemonic: String, derivationPath: IntArray): Credentials {
        val seed = MnemonicUtils.generateSeed(mnemonic, password)
        val masterKeyPair = Bip32ECKeyPair.generateKeyPair(seed)
        return Credentials.create(Bip32ECKeyPair.deriveKeyPair(masterKeyPair, derivationPath))
    }

    /**
     * True for 64 hex digits, with or without a "0x" prefix.
     */
    fun isValidPrivateKey(privateKey: String): Boolean {
        val cleanPrivateKey = Numeric.cleanHexPrefix(privateKey)
        return cleanPrivateKey.length == Keys.PRIVATE_KEY_LENGTH_IN_HEX &&
                cleanPrivateKey.all { Character.digit(it, 16) >= 0 }
    }

    /**
     * True for 40 hex digits, with or without a "0x" prefix. The checksum case is not checked.
     */
    fun isValidAddress(address: String): Boolean {
        return WalletUtils.isValidAddress(address)
    }
}
