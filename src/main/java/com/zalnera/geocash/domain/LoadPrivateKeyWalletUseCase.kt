/*
 * Creates stored wallets from a raw hex private key and matches a key to an address.
 * loadPrivateKeyWallet validates the key, derives credentials and refuses an address already
 * saved. It then re-encrypts the key under walletPassword into a new keystore, inserts a
 * CashWalletDao row and emits the Wallet through a Single, with suspending DAO calls run under
 * runBlocking. checkPrivateKey does not touch the database; it tries one-byte extensions of a key
 * until the derived address equals the given one.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.dlt.WalletSupportUtils
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric

class LoadPrivateKeyWalletUseCase(
    private val walletManager: WalletManager,
    private val walletDao: CashWalletDao
) : LoadPrivateKWalletContract {

    override fun validatePrivateKey(privateKey: String): Boolean {
        return WalletSupportUtils.isValidPrivateKey(privateKey)
    }

    override fun loadPrivateKeyWallet(
        privateKey: String,
        walletName: String,
        walletPassword: String
    ): Single<Wallet> {
        return Single.create<Wallet> { emitter ->
            try {

                // Invalid keys are rejected before any credentials are derived or any storage is
                // touched.
                if (validatePrivateKey(privateKey)) {

                    // The non-null assertion relies on a validated key always producing
                    // credentials. A null result surfaces through the catch.
                    val credentials = walletManager.generateCredentials(privateKey)!!

                    // A key whose address already has a row is refused, so importing it twice
                    // gives "Already wallet address" instead of a duplicate.
                    if (runBlocking { walletDao.loadWallet(credentials.address) } == null) {
                        walletManager.createWalletFromCredentials(
                            Numeric.toHexStringNoPrefixZeroPadded(
                                credentials.ecKeyPair.privateKey,
                                Keys.PRIVATE_KEY_LENGTH_IN_HEX
                            ),
                            walletPassword
                        )?.let {

                            // Read before the insert, so the first wallet stored gets true and
                            // becomes the main one, while any later wallet gets false.
                            val isDefault = runBlocking { walletDao.getWalletsCount() } <= 0

                            runBlocking { walletDao.insert(
                                GeoCashWallet.to(
                                    name = walletName,
                                    address = credentials.address,
                                    path = it,
                                    main = isDefault,
                                    alias = "",
                                    referralCode = ""
                                )
                            ) }

                            emitter.onSuccess(with(credentials) {
                                Wallet(
                                    name = walletName,
                                    address = address,
                                    isMainWallet = isDefault,
                                    chart = emptyList()
                                )
                            })

                        } ?: run {
                            emitter.onError(Throwable("Error generating wallet"))
                        }

                    } else {
                        emitter.onError(Throwable("Already wallet address"))
                    }

                } else {
                    emitter.onError(Throwable("Not valid private key"))
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Failures from derivation, keystore writing or the DAO, including a null from the
                // asserted credentials, reach the subscriber through onError.
                emitter.onError(Throwable(e))
            }
        }
    }

    /**
     * Appends each one-byte suffix, written as two lowercase hex digits from "00" to "ff", to
     * privateKey. It returns the first candidate that passes validation and whose derived address
     * equals address, ignoring case. For example, byte value 10 gives privateKey followed by "0a".
     * A match is returned as 64 hex digits with no prefix.
     */
    override fun checkPrivateKey(privateKey: String, address: String): MainDataSourceResult<String> {
        return try {
            for (byteValue in 0x00..0xFF) {
                val validatedPrivateKey =
                    privateKey + "%02x".format(byteValue)
                if (WalletSupportUtils.isValidPrivateKey(validatedPrivateKey)) {
                    val credentials = walletManager.generateCredentials(validatedPrivateKey)
                    if (credentials?.address?.lowercase() == address.lowercase()) {
                        return MainDataSourceResult.Success(
                            Numeric.toHexStringNoPrefixZeroPadded(
                                credentials!!.ecKeyPair.privateKey,
                                Keys.PRIVATE_KEY_LENGTH_IN_HEX
                            )
                        )
                    }
                }
            }
            // None of the 256 candidates matched; this is reported as Success with an empty
            // string, not as an Error.
            MainDataSourceResult.Success("")
        } catch (e: Exception) {
            // An exception during validation or derivation stops the search and is returned as an
            // Error.
            return MainDataSourceResult.Error(Throwable(e))
        }
    }

}
