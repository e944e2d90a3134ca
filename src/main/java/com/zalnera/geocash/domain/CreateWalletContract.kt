/*
 * Suspending wallet creation from a name and password, yielding a MainDataSourceResult of Wallet.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult

interface CreateWalletContract {

    suspend fun createWalletAsync(walletName : String, password : String) : MainDataSourceResult<Wallet>

}
