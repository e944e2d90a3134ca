/*
 * Implements LoadDataContract by wrapping WalletManager's credential generation in an RxJava
 * Single and reading the wallet count directly from WalletRepository's list.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import io.reactivex.Single
import org.web3j.crypto.Credentials

class LoadDataUseCase(
            private val walletRepository: WalletRepository,
            private val walletManager: WalletManager
) : LoadDataContract {
    override fun generateCredentials(password: String, path: String): Single<Credentials> =
            Single.create<Credentials> {
                try {
                    // A null result from the wallet manager becomes an error with a fixed message,
                    // not a success.
                    walletManager.generateCredentials(password, path)?.let { credentials ->
                        it.onSuccess(credentials)
                    } ?: it.onError(Throwable("Cannot read credentials"))
                } catch (e: Exception) {
                    // Any exception is wrapped as the cause of a new Throwable, so subscribers
                    // reach the original through getCause.
                    it.onError(Throwable(e))
                }
            }

    override fun getWalletCount(): Int = walletRepository.walletList.size
}
