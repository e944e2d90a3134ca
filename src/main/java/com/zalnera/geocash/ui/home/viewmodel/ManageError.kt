/*
 * On the main dispatcher, it clears the temporary private key and then emits the hide-loading and
 * error-popup events.
 */
package com.zalnera.geocash.ui.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TransactionHistoryViewModel.manageErrorWork() {
        withContext(Dispatchers.Main) {
                mTempPrivateKey = ""
                emitErrorEvents()
        }
}
