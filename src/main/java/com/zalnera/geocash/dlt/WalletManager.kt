/*
 * Creates and restores wallets with web3j: it turns fresh random entropy into a BIP-39 mnemonic,
 * derives a key pair along a fixed path and writes that key as a password-encrypted keystore file
 * in a key directory. The directory is held in the lateinit fileDir and mirrored into
 * GeoPreferences, so the keystore methods restore it from preferences when a fresh instance was
 * never initialized. Caught failures surface as null, not as exceptions.
 */
package com.zalnera.geocash.dlt

import com.zalnera.geocash.data.model.DataWallet
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import kotlin.KotlinNullPointerException
import org.web3j.crypto.CipherException
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.MnemonicUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric

class WalletManager (val geoPreferences: GeoPreferences) {

    /**
     * Set at most once; reading it while unset throws UninitializedPropertyAccessException, which
     * the keystore methods turn into null.
     */
    private lateinit var fileDir: String

    private val secureRandom by lazy { SecureRandomUtils.secureRandom() }
    private val derivationPath = intArrayOf(
        -0x7FFFFFD4,
        -0x7FFFFFC4,
        -0x80000000,
        0,
        0
    ) // derivation path is "m/44'/60'/0'/0/0"
    private var web3: Web3j = Web3j.build(HttpService())

    /**
     * If initialized, we won't do anything.
     * **/
    fun initializeFileDir(fileDir: String) {
        // Only the first value is kept, here and in preferences; later calls change nothing.
        if (!this::fileDir.isInitialized) {
            this.fileDir = fileDir
            geoPreferences.fileDir = fileDir
        }
    }

    fun createWalletBasedOnMnemonic(password: String): DataWallet? {
        return try {
            // 128 bits of entropy, which BIP-39 encodes as 12 words.
            val entropy = ByteArray(16)
            secureRandom.nextBytes(entropy)
            val mnemonic: String = MnemonicUtils.generateMnemonic(entropy)
            if (MnemonicUtils.validateMnemonic(mnemonic)) {
                val credentials =
                    generateCredentialsFromMnemonic(mnemonic)
                val ecKeyPair: ECKeyPair = credentials.ecKeyPair
                // Padding keeps keys that have leading zero bytes at PRIVATE_KEY_SIZE hex
                // characters.
                val privateKey: String =
                    Numeric.toHexStringNoPrefixZeroPadded(ecKeyPair.privateKey, PRIVATE_KEY_SIZE)


                val fileName = retrieveWallet(privateKey, password)

                // If no keystore was written, no wallet is returned and the generated mnemonic is
                // dropped.
                if (fileName != null) {
                    DataWallet(
                        credentials.address,
                        fileName,
                        mnemonic
                    )
                }else{
                    null
                }
            } else null
        } catch (e: NoSuchAlgorithmException) {
            null
        } catch (e: NoSuchProviderException) {
            null
        } catch (e: IOException) {
            null
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    /**
     * Writes the key pair of privateKey, encrypted with encryptPassword, as a keystore in fileDir
     * and returns the file name given by WalletSupportUtils, or null on cipher, I/O or
     * unset-directory errors.
     */
    fun retrieveWallet(privateKey: String, encryptPassword: String): String? {

        return  try {
            // Taken when the directory is set or preferences hold none; in the second case
            // File(fileDir) throws and null is returned.
            if (this::fileDir.isInitialized || geoPreferences.fileDir.isEmpty()) {
                val credentials = Credentials.create(privateKey)
                val ecKeyPair: ECKeyPair = credentials.ecKeyPair
                WalletSupportUtils.generateWalletFile(encryptPassword, ecKeyPair, File(fileDir), false)
            } else {
                // The retry sees fileDir initialized, so it recurses only once.
                initializeFileDir(geoPreferences.fileDir)
                retrieveWallet(privateKey, encryptPassword)
            }
        } catch (e: CipherException) {
            null
        } catch (e: IOException) {
            null
        } catch (e: KotlinNullPointerException){
            null
        } catch (e: UninitializedPropertyAccessException){
            null
        }
    }

    /**
     * Decrypts a keystore with password; for an external keystore the path is used as given,
     * otherwise it is resolved under fileDir, e.g. key.json becomes fileDir/key.json.
     */
    @JvmOverloads
    fun generateCredentials(password: String, path: String, isExternalKeystore: Boolean = false):Credentials? {
        return try {
            // Same one-time restore from preferences as retrieveWallet.
            if (!this::fileDir.isInitialized && geoPreferences.fileDir.isNotEmpty()){
                initializeFileDir(geoPreferences.fileDir)
                generateCredentials(password, path, isExternalKeystore)
            }else{
                var finalPath = path

                if (!isExternalKeystore){
                    finalPath = "$fileDir/$path"
                }
                WalletSupportUtils.loadCredentials(password, finalPath)
            }
        } catch (e: IOException) {
            null
        } catch (e: CipherException) {
            null
        } catch (e: KotlinNullPointerException){
            null
        } catch (e: UninitializedPropertyAccessException){
            null
        }
    }

    /**
     * Validation comes first; any exception gives null.
     */
    fun generateCredentials(privateKey: String): Credentials? {
        return try {
            if (WalletSupportUtils.isValidPrivateKey(privateKey)) {
                Credentials.create(privateKey)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses a null passphrase and derivationPath, the same derivation createWalletBasedOnMnemonic
     * uses, so restoring from a mnemonic through here reaches that key.
     */
    fun generateCredentialsFromMnemonic(mnemonic: String): Credentials {
        return WalletSupportUtils.loadBip39Credentials(null, mnemonic,
            derivationPath
        )
    }

    /**
     * Writes the keystore of privateKey (hex) encrypted with password, as retrieveWallet does, and
     * returns its file name, or null if it could not be written.
     */
    fun createWalletFromCredentials(privateKey: String, password: String): String? {
        return retrieveWallet(privateKey, password)
    }

    /**
     * Joins the words, trimmed and in lower case, into one space-separated mnemonic. Returns null
     * if that is not a valid BIP-39 mnemonic (unknown word, wrong count or checksum).
     */
    fun normalizeMnemonicList(mnemonicList: ArrayList<String>): String? {
        val mnemonic = mnemonicList.joinToString(" ") { it.trim().lowercase() }
        return if (MnemonicUtils.validateMnemonic(mnemonic)) mnemonic else null
    }

    /**
     * The key directory set by initializeFileDir.
     */
    fun getFileDir(): String = fileDir

    fun validatePrivateKey(privateKey: String): Boolean {
        return WalletSupportUtils.isValidPrivateKey(privateKey)
    }

    fun validateAddress(address: String): Boolean{
        return WalletSupportUtils.isValidAddress(address)
    }
}
