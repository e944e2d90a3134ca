/*
 * Wallet edits: rename by address as a Completable, and a main-wallet switch as a suspending
 * result.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.response.base.MainDataSourceResult

import io.reactivex.Completable

interface EditWalletContract {

    fun editNameWallet(name : String, address: String): Completable

    suspend fun setMainWallet(address: String): MainDataSourceResult<Unit>
}
