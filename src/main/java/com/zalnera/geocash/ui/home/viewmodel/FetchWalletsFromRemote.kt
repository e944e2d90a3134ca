/*
 * Returns the repository's fetch-and-sync result unchanged, so callers can branch on success or
 * error.
 */
package com.zalnera.geocash.ui.home.viewmodel

internal suspend fun TransactionHistoryViewModel.fetchWalletsFromRemote() =
        walletRepository.fetchFromRemoteAndSyncWithDDBB()
