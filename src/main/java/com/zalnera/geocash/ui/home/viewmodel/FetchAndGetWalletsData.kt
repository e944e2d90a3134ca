/*
 * Refreshes the wallets from the remote source on the IO dispatcher. On success, it finds the
 * wallet with the given address and publishes that wallet's diff, its balance for the selected
 * token type and its name. On error, nothing is published.
 */
package com.zalnera.geocash.ui.home.viewmodel

import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.ui.home.state.AmountState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TransactionHistoryViewModel.fetchAndGetWalletsDataWork(address: String) {
        // The repository call runs on the IO dispatcher, and the returned result is then branched
        // on in the caller's context.
        when (withContext(Dispatchers.IO) { fetchWalletsFromRemote() }) {
                is MainDataSourceResult.Success -> {
                        // first throws NoSuchElementException if no wallet in the refreshed list
                        // has this address.
                        val wallet = walletRepository.walletList
                                .first { it.address == address }
                        _diffState.value = wallet.diffGeoBsc

                        walletRepository.getWallet(address)?.let { wallet ->
                                val amount = when {
                                        // GEO picks the GEO BSC amount and REWARD picks the reward
                                        // amount. Every other type falls to the BNB BSC amount.
                                        // The !! throws if no type has been set yet.
                                        _transactionHistoryType.value!! == TokenType.GEO -> {
                                                wallet.amountGeoBsc
                                        }
                                        _transactionHistoryType.value!! == TokenType.REWARD -> {
                                                wallet.amountGeoReward
                                        }
                                        else -> {
                                                wallet.amountBnbBsc
                                        }
                                }
                                _amountState.value = AmountState(false, amount)
                                // copy replaces only the name, and if the wallet state is still
                                // null it stays null.
                                _walletState.value = _walletState.value?.copy(wallet.name)
                        }
                }

                is MainDataSourceResult.Error -> {

                }
        }
}
