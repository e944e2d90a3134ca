/*
 * Declares mnemonic wallet import: normalizing a word list, then creating a stored wallet from it.
 */
package com.zalnera.geocash.domain

import com.zalnera.geocash.data.model.Wallet
import io.reactivex.Single

interface LoadMnemonicWalletContract {

    fun normalizeMnemonicList(mnemonicList: ArrayList<String>): String?

    fun loadMnemonicWallet(mnemonicList: ArrayList<String>, walletName: String, walletPassword: String): Single<Wallet>

}
