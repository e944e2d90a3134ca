package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.dlt.WalletManager
import io.reactivex.Single
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric

/**
 * Restores a wallet from a mnemonic, stores a keystore encrypted with walletPassword, and records
 * it in the database.
 */
class LoadMnemonicWalletUseCase(
    private val walletManager: WalletManager,
    private val walletDao: CashWalletDao
) : LoadMnemonicWalletContract {

    override fun normalizeMnemonicList(mnemonicList: ArrayList<String>): String? {
        return walletManager.normalizeMnemonicList(mnemonicList)
    }

    override fun loadMnemonicWallet(
        mnemonicList: ArrayList<String>,
        walletName: String,
        walletPassword: String
    ): Single<Wallet> {
        // Failures are delivered through onError. Exceptions are wrapped as the cause of a new
        // Throwable.
        return Single.create<Wallet> { emitter ->
            try {

                // A null normalized phrase ends in "Not valid mnemonic list" before any key is
                // derived.
                normalizeMnemonicList(mnemonicList)?.let {

                    val credentials = walletManager.generateCredentialsFromMnemonic(it)

                    // The same mnemonic always yields the same address, so restoring it twice is
                    // rejected here.
                    if (walletDao.loadWallet(credentials.address) == null) {
                        // The key is padded to 64 hex characters so leading zero bytes are kept.
                        walletManager.createWalletFromCredentials(
                            Numeric.toHexStringNoPrefixZeroPadded(
                                credentials.ecKeyPair.privateKey,
                                Keys.PRIVATE_KEY_LENGTH_IN_HEX
                            ),
                            walletPassword
                        )?.let {

                            // Counted before the insert, so only a first wallet becomes the
                            // default.
                            val isDefault = walletDao.getWalletsCount() <= 0

                            walletDao.insert(
                                GeoCashWallet.to(
                                    walletName = walletName,
                                    address = credentials.address,
                                    path = it,
                                    isDefault = isDefault,
                                    walletDdbbId = "",
                                    dltPreferences = ""
                                )
                            )

                            emitter.onSuccess(with(credentials) {
                                Wallet(
                                    walletName = walletName,
                                    walletAddress = address,
                                    native = GeoAmountSymbol(),
                                    tokens = GeoAmountSymbol(),
                                    isDefault = isDefault,
                                    txList = emptyList(),
                                    eventsList = emptyList(),
                                    resourceList = emptyList()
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
                emitter.onError(Throwable(e))
            }
        }

    }

}
