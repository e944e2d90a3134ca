/*
 * Declares private-key wallet import: validating a key, creating a stored wallet from it, and
 * recovering a key that matches an address.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import io.reactivex.Single

interface LoadPrivateKWalletContract {

    fun validatePrivateKey(privateKey: String): Boolean

    fun loadPrivateKeyWallet(privateKey: String, walletName: String, walletPassword: String): Single<Wallet>

    fun checkPrivateKey(privateKey: String, address: String): MainDataSourceResult<String>
}
