/*
 * Declares an offline password check that returns a stored wallet row together with its decrypted
 * credentials.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.db.entity.GeoCashWallet
import io.reactivex.Single
import org.web3j.crypto.Credentials

interface NoConnectivityContract {

    fun validateWalletPassword(address: String, password: String): Single<Pair<GeoCashWallet?, Credentials?>>

}
