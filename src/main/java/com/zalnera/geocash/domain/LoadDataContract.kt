/*
 * Declares credential generation as an RxJava Single and a synchronous wallet count.
 */
package com.zalnera.geocash.domain

import io.reactivex.Single
import org.web3j.crypto.Credentials

interface LoadDataContract {
    fun generateCredentials(password: String, path: String): Single<Credentials>
    fun getWalletCount(): Int
}
