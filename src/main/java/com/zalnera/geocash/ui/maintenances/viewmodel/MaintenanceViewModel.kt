/*
 * Backs a maintenance screen: it holds the current maintenance mode, the wallet list and a message
 * as observable state, and sends one-off UI commands through a single event stream. Setup loads
 * the wallets from local storage and, in offline mode, asks the view to watch the network. Status
 * notifications move the mode between light maintenance, full maintenance and OK, sometimes after
 * a remote reload. A separate flow reveals a wallet's private key, asking for the password first
 * when the key is not stored, with the chosen wallet kept between the two calls.
 */
package com.zalnera.geocash.ui.maintenances.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.home.state.WalletListState
import com.zalnera.geocash.ui.maintenances.event.NoConnectionEvent
import com.zalnera.geocash.ui.maintenances.state.MaintenanceState
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.utils.Numeric

class MaintenanceViewModel(
    val maintenanceMode: String,
    val calledAfterSplash: Boolean,
    val msg: String,
    val walletRepository: WalletRepository,
    val walletManager: WalletManager
) : BaseViewModel() {

    private val _maintenanceState = MutableLiveData<MaintenanceState>()
    val maintenanceState: LiveData<MaintenanceState>
        get() = _maintenanceState

    private val _walletListState = MutableLiveData<WalletListState>()
    val walletListState: LiveData<WalletListState>
        get() = _walletListState

    private val _maintenanceMsg = MutableLiveData<String>()
    val maintenanceMsg: LiveData<String>
        get() = _maintenanceMsg

    private val _event = MutableLiveData<NoConnectionEvent>()
    val event: LiveData<NoConnectionEvent>
        get() = _event

    /**
     * Wallet waiting for a password, set by onWalletEyeClick and read by onConfirmPasswordClick.
     * It is cleared only when credentials come back, so after a wrong password the user can retry
     * on the same wallet.
     */
    private var mTempWalletPk: Wallet? = null

    /**
     * The state objects are filled before getWallets runs, because its copy calls go through the
     * safe call and would leave the list unset if the state were still null.
     */
    init {
        _walletListState.value = WalletListState(
            walletList = ArrayList(),
            walletListError = false
        )
        _maintenanceState.value = MaintenanceState(
            maintenanceMode = maintenanceMode,
            dataLoaded = false,
            calledAfterSplash = calledAfterSplash
        )
        _maintenanceMsg.value = msg
        getWallets()
        // The mode is checked only here, at creation, so OFFLINE_MODE asks for network observation
        // once per view model.
        if (_maintenanceState.value?.maintenanceMode == "OFFLINE_MODE") {
            _event.value = NoConnectionEvent.ObserveNetworkState()
        }
    }

    private fun getWallets() {
        // The repository call returns only a success flag; on success the list is read afterwards
        // from walletRepository.walletList.
        launch {
            val walletListResult: MainDataSourceResult<Boolean> =
                withContext(Dispatchers.IO) {
                    walletRepository.fetchFromDDBB(maintenancePurpose = true)
                }
            when (walletListResult) {
                is MainDataSourceResult.Success -> {
                    // Main wallet goes first
                    _walletListState.value = _walletListState.value?.copy(
                        walletList = walletRepository.walletList.sortedBy { !it.isMainWallet },
                        walletListError = false
                    )
                }
                is MainDataSourceResult.Error -> {
                    // On failure any earlier list is replaced by an empty one and the error flag
                    // is set, so the view never shows stale wallets beside an error.
                    _walletListState.value = _walletListState.value?.copy(
                        walletList = emptyList(), walletListError = true
                    )
                }
            }
        }
    }

    /**
     * A stored key is shown straight away, with an empty string as the key argument.
     */
    fun onWalletEyeClick(wallet: Wallet) {
        // Without a stored private key the password is needed to derive it
        if (wallet.pk.isEmpty()) {
            mTempWalletPk = wallet
            _event.value = NoConnectionEvent.ShowPasswordPopup()
        } else {
            _event.value = NoConnectionEvent.ShowPrivateKeyWallet(wallet, "")
        }
    }

    fun onConfirmPasswordClick(password: String) {
        // Does nothing when no wallet is waiting, for example if this is called before
        // onWalletEyeClick.
        mTempWalletPk?.let { wallet ->
            launch {
                val accountFromDB = walletRepository.getWalletFromAddressDDBB(wallet.address)
                // A wallet missing from the database, or one with no path, falls back to an empty
                // derivation path.
                val path = accountFromDB?.path ?: ""
                // A null result is treated as a wrong password.
                val credentials = walletManager.generateCredentials(password, path)
                withContext(Dispatchers.Main) {
                    // The key is written as unprefixed hex, zero-padded to PRIVATE_KEY_SIZE, so a
                    // short key keeps its leading zeros.
                    credentials?.let { safeCredentials ->
                        _event.value =
                            NoConnectionEvent.ShowPrivateKeyWallet(
                                wallet = wallet,
                                pk = Numeric.toHexStringNoPrefixZeroPadded(
                                    safeCredentials.ecKeyPair.privateKey,
                                    PRIVATE_KEY_SIZE
                                )
                            )
                        // Sent after the key event, so the key is handed over before the popup is
                        // closed.
                        _event.value = NoConnectionEvent.DismissPopup()
                        mTempWalletPk = null
                    } ?: run {
                        _event.value = NoConnectionEvent.ShowWrongPasswordPopup()
                    }
                }
            }
        }
    }

    /**
     * Needs the state to be non-null, which init guarantees. Any pair not matched below is
     * ignored: for example, current OFFLINE_MODE, or a mode equal to the current one.
     */
    fun onSystemStatusNotified(mode: String) {
        when {
            _maintenanceState.value!!.maintenanceMode == "LIGHT_MAINTENANCE" && mode == "OK" -> {
                // LIGHT_MAINTENANCE -> OK
                onGoHomeClick()
            }
            _maintenanceState.value!!.maintenanceMode == "LIGHT_MAINTENANCE" && mode == "FULL_MAINTENANCE" -> {
                // LIGHT_MAINTENANCE -> FULL_MAINTENANCE
                _maintenanceState.value = _maintenanceState.value!!.copy(maintenanceMode = mode)
            }
            _maintenanceState.value!!.maintenanceMode == "FULL_MAINTENANCE" && mode == "OK" ||
                    _maintenanceState.value!!.maintenanceMode == "FULL_MAINTENANCE" && mode == "LIGHT_MAINTENANCE" -> {
                // After the splash, leaving full maintenance first reloads remote data. Otherwise
                // the mode changes at once, or the view goes home for OK.
                if (_maintenanceState.value!!.calledAfterSplash) {
                    reloadData(causedByFullMaintenance = true, mode)
                } else {
                    if (mode == "OK") {
                        onGoHomeClick()
                    } else {
                        _maintenanceState.value = _maintenanceState.value!!.copy(maintenanceMode = mode)
                    }
                }
            }
        }
    }

    /**
     * The new mode is applied only after a successful reload, and only when
     * causedByFullMaintenance is true; otherwise success just marks the data as loaded.
     */
    fun reloadData(causedByFullMaintenance: Boolean, newMode: String) {
        launch {
            val mainDataSourceResult = withContext(Dispatchers.IO) {
                walletRepository.fetchFromRemoteAndSyncWithDDBB()
            }
            when (mainDataSourceResult) {
                is MainDataSourceResult.Success -> {
                    if (causedByFullMaintenance) {
                        if (newMode == "LIGHT_MAINTENANCE") {
                            // FULL_MAINTENANCE -> LIGHT_MAINTENANCE
                            _maintenanceState.value =
                                _maintenanceState.value!!.copy(maintenanceMode = "LIGHT_MAINTENANCE")
                        } else {
                            // FULL_MAINTENANCE -> OK
                            onGoHomeClick()
                        }
                    } else {
                        // A reload that full maintenance did not cause only marks the data loaded.
                        _maintenanceState.value = _maintenanceState.value?.copy(
                            dataLoaded = true
                        )
                    }
                }
                is MainDataSourceResult.Error -> {
                }
            }
        }
    }

    /**
     * shouldGoBack mirrors calledAfterSplash, so the home screen knows how this screen was
     * reached.
     */
    fun onGoHomeClick() {
        // If the state is null, shouldGoBack is false.
        _event.value = NoConnectionEvent.NavigateToHomeEvent(
            shouldGoBack = _maintenanceState.value?.calledAfterSplash ?: false
        )
    }
}
