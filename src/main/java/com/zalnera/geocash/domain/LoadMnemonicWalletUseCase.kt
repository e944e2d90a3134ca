/*
 * Creates a stored wallet from a mnemonic word list and emits the result through an RxJava Single.
 * The words are normalized into one phrase and turned into credentials. The private key is then
 * re-encrypted under walletPassword into a new keystore, whose path is saved in a CashWalletDao
 * row. The suspending DAO calls run under runBlocking inside the Single body, so the subscribing
 * thread is blocked until they finish.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.dlt.WalletManager
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric

class LoadMnemonicWalletUseCase(
    private val walletManager: WalletManager,
    private val walletDao: CashWalletDao
) : LoadMnemonicWalletContract {

    /**
     * Delegates to WalletManager. A null result means the list was rejected, and
     * loadMnemonicWallet then reports "Not valid mnemonic list".
     */
    override fun normalizeMnemonicList(mnemonicList: ArrayList<String>): String? {
        return walletManager.normalizeMnemonicList(mnemonicList)
    }

    override fun loadMnemonicWallet(
        mnemonicList: ArrayList<String>,
        walletName: String,
        walletPassword: String
    ): Single<Wallet> {
        return Single.create<Wallet> { emitter ->
            try {

                normalizeMnemonicList(mnemonicList)?.let {

                    val credentials = walletManager.generateCredentialsFromMnemonic(it)

                    // An address that is already stored is rejected, so the same phrase cannot
                    // create a second row.
                    if (runBlocking { walletDao.loadWallet(credentials.address) } == null) {
                        walletManager.createWalletFromCredentials(
                            Numeric.toHexStringNoPrefixZeroPadded(
                                credentials.ecKeyPair.privateKey,
                                Keys.PRIVATE_KEY_LENGTH_IN_HEX
                            ),
                            walletPassword
                        )?.let {

                            // Counted before the insert: with no stored wallets this is true, and
                            // the new wallet becomes the main one.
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
                } ?: run {
                    emitter.onError(Throwable("Not valid mnemonic list"))
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions from key derivation, keystore writing or the DAO reach the subscriber
                // through onError instead of escaping the Single.
                emitter.onError(Throwable(e))
            }
        }

    }

}
