/*
 * Suspending wallet import from a keystore path with a name, two passwords and a reuse flag,
 * yielding a Wallet result.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult

interface ImportWalletContract {

    suspend fun importWalletAsync(walletName : String, password : String, decryptPassword: String,keystorePath: String,reuseDecryptPassword: Boolean) : MainDataSourceResult<Wallet>

}
