/*
 * Creates a mnemonic-based wallet through WalletManager, records it through the DAO and returns it
 * as a Wallet result. A null from the manager, or any exception, becomes an Error result instead
 * of propagating.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.DataWallet
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.dlt.WalletManager

class CreateWalletUseCase (private val walletManager: WalletManager, private val walletDao: CashWalletDao) : CreateWalletContract {

    override suspend fun createWalletAsync(walletName: String, password: String): MainDataSourceResult<Wallet> {

        return try {
            val dataWallet = walletManager.createWalletBasedOnMnemonic(password)
            if (dataWallet != null) {
                // The new wallet is main only when the DAO reports no wallets yet. For example, a
                // count of 0 gives true and a count of 2 gives false.
                val isFirst = walletDao.getWalletsCount() <= 0
                walletDao.insert(GeoCashWallet.to(walletName, dataWallet.address, dataWallet.path, isFirst, "", ""))
                // The stored row keeps just name, address and path.
                MainDataSourceResult.Success(Wallet(name = walletName, address = dataWallet.address, isMainWallet = isFirst, chart = listOf()))
            } else {
                MainDataSourceResult.Error(Throwable("Error generating wallet"))
            }
        } catch (e: Exception) {
            MainDataSourceResult.Error(Throwable(e))
        }
    }
}
