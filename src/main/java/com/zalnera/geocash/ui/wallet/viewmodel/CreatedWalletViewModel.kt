/*
 * Drives the screen shown after a wallet is created or loaded. Construction seeds the state, marks
 * onboarding as shown, then looks the address up in the local database. If the wallet is found, it
 * registers the address under the settings UUID, syncs remote data into the database, and
 * publishes amount, diff, name and address. It then derives the private key from the password and
 * the wallet path, and for any action other than CREATE it checks for an existing alias. The
 * screen reads four LiveData streams, and its two click handlers only emit events.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.PhoneInfo
import com.zalnera.geocash.data.model.RegisterAccount
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.domain.LoadDataUseCase
import com.zalnera.geocash.ui.home.state.AmountState
import com.zalnera.geocash.ui.wallet.event.CreatedWalletEvent
import com.zalnera.geocash.ui.wallet.state.CreatedWalletState
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.utils.Numeric

/**
 * The password is used only to derive credentials. The address and mnemonic feed the initial
 * state.
 */
class CreatedWalletViewModel(
        val action: AddWallet,
        val address: String,
        var mnemonic: String,
        private val password: String,
        val settingsRepository: SettingsRepository,
        val walletRepository: WalletRepository,
        private val loadDataUseCase: LoadDataUseCase,
        private val phoneInfo: PhoneInfo
) : BaseViewModel() {

    /**
     * Stays null when the address is not in the database. In that case no registration or loading
     * runs, and the amount state keeps the values set in init.
     */
    private var mRecentCreatedWallet: GeoCashWallet? = null

    val event: LiveData<CreatedWalletEvent>
        get() = _event

    val state: LiveData<CreatedWalletState>
        get() = _state

    val amountState: LiveData<AmountState>
        get() = _amountState

    val diffState: LiveData<String>
        get() = _diffState

    private val _event = MutableLiveData<CreatedWalletEvent>()
    private val _state = MutableLiveData<CreatedWalletState>()
    private val _amountState = MutableLiveData<AmountState>()
    private val _diffState = MutableLiveData<String>()

    /**
     * Cleared once the alias lookup returns Success or Error. For CREATE the lookup is skipped, so
     * the flag stays true when FinishCreateLoadProcess is sent.
     */
    private var mShoudlShowAliasFlow = true

    /**
     * State values are set before retrieveRecentCreatedWallet runs, because later steps copy them
     * with !! and would throw on a null value.
     */
    init {
        _state.value = CreatedWalletState(address = address, mnemonic = mnemonic)
        _event.value = CreatedWalletEvent.ShowCreateLoadWalletEvent(action)
        _amountState.value = AmountState(true, GeoAmountSymbol())
        _diffState.value = ""
        settingsRepository.setOnBoardShown()
        retrieveRecentCreatedWallet()
    }

    private fun retrieveRecentCreatedWallet() {
        launch {
            // Database lookup by address. Registration happens only if a wallet comes back.
            mRecentCreatedWallet = walletRepository.getWalletFromAddressDDBB(address)
            if (mRecentCreatedWallet != null) {
                registerRecentWalletCreated()
            }
        }
    }

    private fun registerRecentWalletCreated() {
        launch {
            val result = withContext(Dispatchers.IO) {
                val registeredAccount = RegisterAccount(settingsRepository.getUuid(), address)
                walletRepository.registerAddressAccount(registeredAccount)
            }

            // On failure both loading flags are cleared before the error event, so the screen
            // stops loading and shows the error.
            if (result is MainDataSourceResult.Success) {
                fetchAndGetWalletData(address)
            } else {
                _amountState.value = _amountState.value?.copy(amountLoading = false)
                _state.value = _state.value!!.copy(loading = false)
                showErrorWallet()
            }
        }
    }

    internal fun fetchAndGetWalletData(recentCreatedWalletAddress: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                walletRepository.fetchFromRemoteAndSyncWithDDBB()
            }

            // Any non-Success result updates nothing, so the loading flags stay as they were.
            if (result is MainDataSourceResult.Success) {
                val wallet = walletRepository.getWallet(recentCreatedWalletAddress)
                // A missing wallet falls back to an empty GeoAmountSymbol and empty strings rather
                // than leaving old values.
                _amountState.value = _amountState.value?.copy(
                        amountLoading = false,
                        amount = wallet?.amountGeoBsc ?: GeoAmountSymbol())
                _diffState.value = wallet?.diffGeoAggregated ?: ""
                // The address is stored lowercased, so a mixed-case address such as 0xAbC becomes
                // 0xabc.
                _state.value = _state.value!!.copy(
                        address = wallet?.address?.toLowerCase() ?: "",
                        name = wallet?.name ?: "",
                        loading = false)
                // Callers must have set mRecentCreatedWallet first, which the path through
                // registerRecentWalletCreated ensures; the !! throws otherwise.
                readCredentials(mRecentCreatedWallet!!)
                checkWalletAlias(action)
            }
        }
    }

    fun onStartButtonClick() {
        showPopupEvent()
    }

    internal fun checkWalletAlias(addAction: AddWallet) {
        if (addAction != AddWallet.CREATE) {
            launch {
                val result = withContext(Dispatchers.IO) {
                    walletRepository.getAlias(address)
                }

                // A found alias is shown as alreadyAlias. Success and Error both turn off the
                // alias flow, while other result types leave it on.
                if (result is MainDataSourceResult.Success) {
                    mShoudlShowAliasFlow = false
                    _state.value = _state.value!!.copy(
                            alreadyAlias = result.data.alias)
                    walletRepository.fetchFromDDBB(false)
                } else if (result is MainDataSourceResult.Error) {
                    mShoudlShowAliasFlow = false
                }
            }
        }
    }

    internal fun readCredentials(geoCashWallet: GeoCashWallet) {
        // Key derivation runs on the io scheduler and the state is updated on the main thread. Any
        // failure becomes a ShowErrorWallet event, and the subscription is handed to
        // addToDisposable.
        val disposable = loadDataUseCase
                .generateCredentials(password, geoCashWallet.path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // private key as 64 hex digits, zero padded
                    _state.value = _state.value!!.copy(
                            privateKey = Numeric.toHexStringNoPrefixZeroPadded(it.ecKeyPair.privateKey, PRIVATE_KEY_SIZE)
                    )
                }
                .subscribe({ }, { showErrorWallet() })
        addToDisposable(disposable)
    }

    fun onUserCopiedPrivateKeyClick() {
        // Tells the screen whether to run the alias flow, along with the action and address that
        // started this screen.
        _event.value = CreatedWalletEvent.FinishCreateLoadProcess(mShoudlShowAliasFlow, action, address)
    }

    private fun showPopupEvent() {
        _event.value = CreatedWalletEvent.ShowPopupFragmentEvent()
    }

    private fun showErrorWallet() {
        _event.value = CreatedWalletEvent.ShowErrorWallet()
    }
}
