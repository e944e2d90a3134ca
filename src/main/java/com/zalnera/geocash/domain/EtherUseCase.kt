/*
 * Wraps the repository's synchronous ether-balance lookup in an Observable that emits one
 * BigInteger and then completes, or signals an error.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.repository.WalletRepository

import io.reactivex.Observable

import java.math.BigInteger

class EtherUseCase(private val repository: WalletRepository) : EtherContract {

    override fun fetchEthAddresBalance(address: String): Observable<BigInteger> {
        // The lookup runs on the subscribing thread once per subscription, and an exception is
        // printed and then passed to onError.
        return Observable.create { emitter ->
            try {
                emitter.onNext(getEthAmount(address))
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(Throwable((e)))

            }
        }
    }

    private fun getEthAmount(address: String): BigInteger {
        return repository.getEtherBalance(address)
    }
}
