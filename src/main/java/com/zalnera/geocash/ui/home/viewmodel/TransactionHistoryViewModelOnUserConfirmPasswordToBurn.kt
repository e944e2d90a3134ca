/*
 * Loads the wallet stored for the view model's address and derives credentials from the password
 * and that wallet's path. Then, on the main thread, it either keeps the key and starts the burn or
 * reports a wrong password.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.util.Log
import com.zalnera.geocash.ui.home.event.TransactionHistoryEvent
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.utils.Numeric

suspend fun TransactionHistoryViewModel.onUserConfirmPasswordToBurnWork(password: String) {
    val geoCashWallet = walletRepository.getWalletFromAddressDDBB(address)
    val credentials = walletManager.generateCredentials(password, geoCashWallet?.path ?: "")

    withContext(Dispatchers.Main) {
        // A missing wallet also shows the wrong-password popup, even if the empty fallback path
        // yielded credentials.
        if (credentials != null && geoCashWallet != null) {

        Log.d("TransactionHistory", "Generated credentials success...")

        mTempPrivateKey = Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, PRIVATE_KEY_SIZE)

        initBurnProcess(credentials)

    } else {
        _event.value = TransactionHistoryEvent.ShowWrongPasswordPopup()
    }
}
}
