/*
 * Turns a scanned private key into a stored wallet and reports each step to the screen as events.
 * onPrivateKeyDetected checks the key and signals loading and vibration. initLoadWallet then runs
 * in a coroutine: it derives credentials, rejects an address already stored, has walletManager
 * store the key under the password, and saves a wallet record. Each result is posted through
 * _event after switching to Dispatchers.Main, since LiveData.setValue must run on the main thread.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.event.QrScannerEvent
import com.zalnera.geocash.ui.wallet.state.QrScannerState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric

class QrScannerViewModel constructor(
    private val action: AddWallet,
    private val walletName: String,
    private val password: String,
    private val walletRepository: WalletRepository,
    private val walletManager: WalletManager
) : BaseViewModel() {

    val event: LiveData<QrScannerEvent> get() = _event
    /**
     * Holds only the latest event: each helper below overwrites it.
     */
    private val _event = MutableLiveData<QrScannerEvent>()

    val state: LiveData<QrScannerState> get() = _state
    private val _state = MutableLiveData<QrScannerState>()


    init {
        // Set once, so observers get the chosen action as soon as they subscribe.
        _state.value = QrScannerState(action = action)
    }

    fun onPrivateKeyDetected(privateKey: String) {
        // Checked on the caller's thread so an invalid scan gets an error vibration and dialog
        // right away, without starting the coroutine.
        val isValid: Boolean = walletManager.validatePrivateKey(privateKey)
        if (isValid) {
            showHideLoadingView(true)
            vibrateSuccess()
            initLoadWallet(privateKey)
        } else {
            vibrateError()
            showErrorCreateWallet()
        }
    }

    private fun initLoadWallet(privateKey: String) {
        launch {
            val isValid: Boolean = walletManager.validatePrivateKey(privateKey)
            if (isValid) {
                val credentials: Credentials? = walletManager.generateCredentials(privateKey)
                // Each failure branch hides the loading view before showing the error, then leaves
                // the coroutine.
                if (credentials == null) {
                    withContext(Dispatchers.Main) {
                        showHideLoadingView(false)
                        showErrorCreateWallet()
                    }
                    return@launch
                }

                // An address that is already in the database counts as a failure, so the same key
                // cannot be imported twice.
                val walletDB = walletRepository.getWalletFromAddressDDBB(credentials.address)
                if (walletDB != null) {
                    withContext(Dispatchers.Main) {
                        showHideLoadingView(false)
                        showErrorCreateWallet()
                    }
                    return@launch
                }

                val ecKeyPair: ECKeyPair = credentials.ecKeyPair
                // Zero-padding keeps the hex at Keys.PRIVATE_KEY_LENGTH_IN_HEX characters even
                // when the key's leading digits are zero.
                val pk: String = Numeric.toHexStringNoPrefixZeroPadded(ecKeyPair.privateKey, Keys.PRIVATE_KEY_LENGTH_IN_HEX)
                val walletPath = walletManager.retrieveWallet(pk, password)
                if (walletPath == null) {
                    withContext(Dispatchers.Main) {
                        showHideLoadingView(false)
                        showErrorCreateWallet()
                    }
                    return@launch
                }

                // The first stored wallet becomes the default one
                val nWallets: Int = walletRepository.getWalletsNumber()
                // For example, 0 stored wallets gives true and 2 gives false.
                val isDefault: Boolean = nWallets <= 0
                val walletAddress = credentials.address
                val wallet = GeoCashWallet.to(
                    walletName, walletAddress, walletPath, isDefault, "", ""
                )
                walletRepository.addWalletToDB(wallet)
                withContext(Dispatchers.Main) {
                    continueEvent(walletAddress, action)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showErrorCreateWallet()
                }
            }
        }
    }

    private fun continueEvent(walletAddress: String, action: AddWallet) {
        // The password is passed on with the address so the next screen receives both.
        _event.value = QrScannerEvent.ContinueEvent(walletAddress, password, action)
    }

    private fun showHideLoadingView(show: Boolean) {
        _event.value = QrScannerEvent.ShowLoadingEvent(show)
    }

    private fun showErrorCreateWallet() {
        _event.value = QrScannerEvent.ShowErrorDialog()
    }

    private fun vibrateError() {
        _event.value = QrScannerEvent.VibrateError()
    }

    private fun vibrateSuccess() {
        _event.value = QrScannerEvent.VibrateSuccess()
    }

}
