/*
 * Backs a detail screen for one wallet address. It loads that wallet and its amount, saves a
 * renamed wallet, makes it the main wallet, reveals its private key after a password check, and
 * deletes it. Lasting values reach the view through LiveData fields, and one-off actions go out as
 * WalletInfoEvent values on one event stream. The init block sets the connectivity flag and an
 * empty private key, then reads the stored wallet on the path that skips the remote sync. Later
 * calls depend on those starting values.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.home.state.AmountState
import com.zalnera.geocash.ui.wallet.event.WalletInfoEvent
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.utils.Numeric

class WalletInfoViewModel(
    private val address: String,
    val isInNoConnectivityMode: Boolean,
    private val walletRepository: WalletRepository,
    private val settingsRepository: SettingsRepository,
    private val transactionRepository: TransactionRepository,
    private val walletManager: WalletManager,
) : BaseViewModel() {

    private val _amountState = MutableLiveData<AmountState>()
    val amountState: LiveData<AmountState>
        get() = _amountState

    private val _walletState = MutableLiveData<Wallet>()
    val walletState: LiveData<Wallet>
        get() = _walletState

    private val _isNoConnectionMode = MutableLiveData<Boolean>()
    val isNoConnectionMode: LiveData<Boolean> get() = _isNoConnectionMode

    private val _privateKeyState = MutableLiveData<String>()
    val privateKeyState: LiveData<String>
        get() = _privateKeyState

    private val _event = MutableLiveData<WalletInfoEvent>()
    val event: LiveData<WalletInfoEvent> get() = _event

    /**
     * Holds the latest text from onUserChangeWalletName. It starts empty, so checkWalletName with
     * no edits fails isNotEmpty and only emits OnBackPressed.
     */
    private var mCurrentEditedWalletName: String? = ""

    /**
     * With forzeUpdate true, it syncs through fetchFromRemoteAndSyncWithDDBB before reading, and
     * with false it reads at once. Only init calls this, passing false.
     */
    private fun getWalletData(address: String, forzeUpdate: Boolean) {
        if (forzeUpdate) {
            fetchAndGetWalletsData(address)
        } else {
            retrieveWalletsData(address)
        }
    }

    private fun fetchAndGetWalletsData(address: String) {
        launch {
            // On Error nothing is emitted, so the wallet and amount states keep their earlier
            // values.
            when (withContext(Dispatchers.IO) { walletRepository.fetchFromRemoteAndSyncWithDDBB() }) {
                is MainDataSourceResult.Success -> retrieveWalletsData(address)
                is MainDataSourceResult.Error -> {
                }
            }
        }
    }

    private fun retrieveWalletsData(address: String) {
        val wallet = walletRepository.getWallet(address)
        // If no wallet is found, the amount falls back to a default GeoAmountSymbol and
        // walletState becomes null.
        _amountState.value = AmountState(false, wallet?.amountGeoAggregated ?: GeoAmountSymbol())
        _walletState.value = wallet
    }

    fun checkWalletName() {

        // The !! below requires walletState to be loaded. A null wallet from retrieveWalletsData
        // would throw here.
        mCurrentEditedWalletName?.let { newName ->
            with(_walletState.value!!) {
                // For example, if the name is "Main" and the edit is also "Main", nothing is
                // written and the view just goes back.
                if (newName != this.name && newName.isNotEmpty()) {
                    // OnBackPressed is emitted only after the rename is saved and the wallets are
                    // reloaded, so the previous screen sees the new name.
                    launch {
                        walletRepository.editWalletNameDDBB(newName, this@WalletInfoViewModel.address)
                        walletRepository.fetchFromDDBB(false)
                        _event.value = WalletInfoEvent.OnBackPressed()
                    }
                } else {
                    _event.value = WalletInfoEvent.OnBackPressed()
                }
            }
        }
    }

    fun onMainWalletChecked(checked: Boolean) {
        if (checked) {
            launch {
                // Clears the current main flag before setting it on this address. This also runs
                // when this wallet is already the main one.
                walletRepository.disableMainWalletDDBB()
                walletRepository.enableMainWalletDDBB(address)
                walletRepository.preferences.mainWalletAddress = address
                // Updates the local copy so the view shows the change without reloading the
                // wallet.
                _walletState.value = _walletState.value!!.copy(isMainWallet = true)

                walletRepository.fetchFromDDBB(false)
                _event.value = WalletInfoEvent.ShowMainWalletChangedMessage()
                walletRepository.resetLastDevicesSentTimestamp()
            }
        }
    }

    fun onUserProvidePassword(password: String?) {
        password?.let {
            launch {
                val wallet = walletRepository.getWalletFromAddressDDBB(address)
                // If the wallet is missing, an empty path is passed. A null wallet or null
                // credentials both lead to the wrong-password popup.
                val credentials = walletManager.generateCredentials(it, wallet?.path ?: "")
                withContext(Dispatchers.Main) {
                    if (wallet != null && credentials != null) {
                        _privateKeyState.value =
                            Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, PRIVATE_KEY_SIZE)
                        _event.value = WalletInfoEvent.DismissPopup()
                    } else {
                        _event.value = WalletInfoEvent.ShowWrongPasswordPopup()
                    }
                }
            }
        }
    }

    fun onShowPrivateKeyClick() {
        // Works as a toggle. A shown key is hidden by clearing it. An empty key asks for the
        // password, whose answer arrives in onUserProvidePassword. The !! relies on init setting
        // the key to an empty string.
        if (_privateKeyState.value!!.isNotEmpty()) {
            _privateKeyState.value = ""
        } else {
            _event.value = WalletInfoEvent.ShowConfirmPasswordPopup()
        }
    }

    fun onGenerateQrRequest() {
        // Passes the revealed key, or an empty string while the key is hidden.
        _event.value = WalletInfoEvent.ShowGenerateQrPopup(_privateKeyState.value ?: "")
    }


    fun onUserChangeWalletName(text: String) {
        mCurrentEditedWalletName = text
    }

    fun onUserClickDeleteWallet() {
        _event.value = WalletInfoEvent.ShowConfirmDeleteWallet()
    }

    fun userConfirmDeleteWallet() {
        // The loading view is hidden by showErrorDeletingWallet on failure. On success,
        // RecentDeletedWallet is emitted instead.
        _event.value = WalletInfoEvent.ShowLoadingView()
        launch {
            withContext(Dispatchers.IO) {
                // The alias is removed remotely first, and local data is touched only after
                // Success.
                when (walletRepository.deleteAliasFromAccount(address, settingsRepository.getUuid())) {
                    is MainDataSourceResult.Success -> {
                        val walletEntity = walletRepository.getWalletFromAddressDDBB(address)
                        if (walletEntity != null) {
                            val file = File(walletManager.getFileDir() + "/" + walletEntity.path)
                            // If the key file is missing, no local records are deleted and an
                            // error is shown.
                            if (file.exists()) {
                                file.delete()
                                // Deletes pending transactions, then the database row, then the
                                // cache entry, and then resyncs the wallet list.
                                transactionRepository.deleteAllPendingTransactions(walletEntity.address)
                                walletRepository.deleteWalletDDBB(walletEntity)
                                walletRepository.deleteWalletInCache(address)
                                walletRepository.fetchFromRemoteAndSyncWithDDBB()
                                // LiveData.value must be set on the main thread, so each result
                                // switches back from IO.
                                withContext(Dispatchers.Main) {
                                    _event.value = WalletInfoEvent.RecentDeletedWallet()
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    showErrorDeletingWallet()
                                }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                showErrorDeletingWallet()
                            }
                        }
                    }
                    is MainDataSourceResult.Error -> {
                        withContext(Dispatchers.Main) {
                            showErrorDeletingWallet()
                        }
                    }
                }
            }
        }
    }

    private fun showErrorDeletingWallet() {
        // Hides the loading view before the error event, so the view is not left blocked.
        _event.value = WalletInfoEvent.HideLoadingView()
        _event.value = WalletInfoEvent.ErrorDeletingWallet()
    }

    /**
     * This block sits after the property initializers, so the LiveData fields it writes to already
     * exist.
     */
    init {
        _isNoConnectionMode.value = isInNoConnectivityMode
        _privateKeyState.value = ""

        getWalletData(address, false)
    }
}
