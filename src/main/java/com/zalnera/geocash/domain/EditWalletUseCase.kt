/*
 * Adapts WalletRepository edits to two call styles. Renaming runs inside a Completable, while the
 * main-wallet switch runs its steps in order and wraps any failure as an Error.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.push.PushManager

import io.reactivex.Completable
import kotlinx.coroutines.runBlocking

class EditWalletUseCase(private val walletRepository: WalletRepository, private val pushManager: PushManager) :
    EditWalletContract {

    override fun editNameWallet(name: String, address: String): Completable =
        Completable.fromAction { runBlocking { walletRepository.editWalletNameDDBB(name, address) } }

    override suspend fun setMainWallet(address: String): MainDataSourceResult<Unit> {
        return try {
            this.walletRepository.disableMainWalletDDBB()
            this.walletRepository.enableMainWalletDDBB(address)
            // Tracking runs only after both database steps have returned without throwing.
            this.pushManager.trackMainWalletEvent()
            MainDataSourceResult.Success(Unit)
        } catch (e: Exception) {
            return MainDataSourceResult.Error(Throwable(e))
        }
    }
}
