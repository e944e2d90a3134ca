/*
 * Exposes an address's ether balance as an Rx Observable of BigInteger.
 */
package com.zalnera.geocash.domain

import io.reactivex.Observable

import java.math.BigInteger

interface EtherContract {

    fun fetchEthAddresBalance(address: String): Observable<BigInteger>
}
