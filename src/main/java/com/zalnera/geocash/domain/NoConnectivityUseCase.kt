/*
 * Checks a wallet password without network access. It loads the stored row for an address, then
 * decrypts that row's keystore file with the given password. The result is always emitted through
 * onSuccess, so callers must inspect the nulls in the pair.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.web3j.crypto.Credentials

class NoConnectivityUseCase(
    private val walletRepository: WalletRepository,
    private val walletManager: WalletManager
) : NoConnectivityContract {

    override fun validateWalletPassword(
        address: String,
        password: String
    ): Single<Pair<GeoCashWallet?, Credentials?>> {
        return Single.create { emitter ->
            try {
                val cashWallet = runBlocking { walletRepository.getWalletFromAddressDDBB(address) }
                emitter.onSuccess(
                    Pair(
                        cashWallet,
                        walletManager.generateCredentials(password, cashWallet?.path ?: "")
                    )
                )
            } catch (e: Exception) {
                // Any thrown failure in the lookup or decryption becomes Pair(null, null) instead
                // of onError, so these failures cannot be told apart here.
                emitter.onSuccess(Pair(null, null))
            }
        }
    }

}
