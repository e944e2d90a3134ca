/*
 * Runs a screen that creates or edits a wallet's alias. It keeps the typed text and its validation
 * flags in LiveData state, and reports results as popup or navigation events. The init block seeds
 * the state from the constructor, onAliasWalletChange updates it, and onContinueClick picks a
 * path. For a wallet created from home with no previous alias, it first checks this device's
 * account by UUID. It registers the address if the address is missing or the check returns 404,
 * and only then sends the alias. Every failure clears isLoading and emits a popup event.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.RegisterAccount
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.wallet.event.AliasEvent
import com.zalnera.geocash.ui.wallet.state.AliasState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Locale

class AliasViewModel(
    private val action: AddWallet?,
    val address: String,
    private val editAliasValue: String,
    private val createFromHome: Boolean,
    val walletRepository: WalletRepository,
    val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Holds the current form state; it is set in init, so the `!!` reads further down find a
     * value.
     */
    private val _state = MutableLiveData<AliasState>()
    val state: LiveData<AliasState>
        get() = _state

    /**
     * Carries popup and navigation requests to the screen.
     */
    private val _event = MutableLiveData<AliasEvent>()
    val event: LiveData<AliasEvent>
        get() = _event

    init {

        // A null action becomes AddWallet.CREATE here. The branch below then applies a non-null
        // action again, and only in that case the edit value.
        _state.value = AliasState(
            action = action ?: AddWallet.CREATE
        )
        if (action != null) {
            // A non-empty edit value fills both the alias and prevExistAlias. A non-empty
            // prevExistAlias later sends the request as an edit (create = false).
            if (editAliasValue.isNotEmpty()) {
                _state.value = _state.value!!.copy(
                    aliasWallet = editAliasValue,
                    prevExistAlias = editAliasValue,
                    enabledButton = true,
                    action = action
                )

            } else {
                _state.value =
                    _state.value!!.copy(
                        action = action
                    )
            }
        }
    }

    fun onAliasWalletChange(alias: String) {
        // The alias is stored lowercased, but the checks run on the raw input: "Ab CD" has 5
        // characters but contains a space, so it is not valid and `spacesInAlias` is set.
        _state.value = _state.value!!.copy(
            aliasWallet = alias.lowercase(Locale.ROOT),
            enabledButton = !TextUtils.isEmpty(alias) && (alias.length in 5..44) && !alias.contains(" "),
            aliasWrongFormed = !(alias.length > 4 && alias.length < 45),
            spacesInAlias = alias.contains(" ")
        )
    }

    fun onContinueClick() {
        // Continue proceeds only for 5 to 44 characters, the same length range `enabledButton`
        // uses.
        if (_state.value?.aliasWallet.isNullOrEmpty()) return
        if ((_state.value?.aliasWallet?.length ?: 0) <= 4) return
        if ((_state.value?.aliasWallet?.length ?: 0) >= 45) return
        _state.value = _state.value!!.copy(isLoading = true)
        // Example: with createFromHome false, or with prevExistAlias "abcde", the alias is sent at
        // once, and create is true only when prevExistAlias is empty. The account check runs only
        // when createFromHome is true and prevExistAlias is empty.
        if (!createFromHome || _state.value?.prevExistAlias?.isEmpty() != true) {
            checkAndCreateOrEditAlias(_state.value?.prevExistAlias?.isEmpty() == true)
        } else {
            // A wallet created from home must be linked to this device's account before it gets an alias
            launch {
                val result = withContext(Dispatchers.IO) {
                    walletRepository.checkWalletsAccount(settingsRepository.getUuid())
                }
                when (result) {
                    is MainDataSourceResult.Success -> {
                        // The address match ignores letter case.
                        if (result.data.addresses.any { it.address.equals(address, true) }) {
                            checkAndCreateOrEditAlias(_state.value?.prevExistAlias?.isEmpty() == true)
                        } else {
                            registerOldWallet()
                        }
                    }
                    is MainDataSourceResult.Error -> {
                        // A 404 is treated like an account without this address, so the address is
                        // registered. Any other error stops the flow.
                        if ((result.exception as? HttpException)?.code() == 404) {
                            registerOldWallet()
                        } else {
                            _state.value = _state.value!!.copy(isLoading = false)
                            _event.value = AliasEvent.ShowErrorAliasPopup()
                        }

                    }
                }
            }
        }
    }

    private fun registerOldWallet() {
        launch {
            val result = withContext(Dispatchers.IO) {
                walletRepository.registerAddressAccount(
                    data = RegisterAccount(
                        settingsRepository.getUuid(),
                        address
                    )
                )
            }
            when (result) {
                is MainDataSourceResult.Success -> {
                    // Create is always true here, since this path is only reached when
                    // prevExistAlias is empty.
                    checkAndCreateOrEditAlias(true)
                }
                is MainDataSourceResult.Error -> {
                    _state.value = _state.value!!.copy(isLoading = false)
                    _event.value = AliasEvent.ShowErrorAliasPopup()
                }
            }
        }
    }

    private fun checkAndCreateOrEditAlias(create: Boolean) {

        launch {
            val result = withContext(Dispatchers.IO) {
                // The `!!` holds because onContinueClick returned early on an empty alias. The
                // value sent is the lowercased text or the prefilled edit value.
                walletRepository.createOrUpdateAlias(address, _state.value?.aliasWallet!!)
            }
            when (result) {
                is MainDataSourceResult.Success -> {
                    // Local wallet data is synced from remote before the success event is emitted.
                    walletRepository.fetchFromRemoteAndSyncWithDDBB()
                    _state.postValue(_state.value!!.copy(isLoading = false))
                    _event.postValue(
                        if (create) {
                            AliasEvent.ShowSuccessAliasPopup()
                        } else {
                            AliasEvent.ShowSuccessEditAliasPopup()
                        }
                    )
                }
                is MainDataSourceResult.Error -> {

                    // Status 423 gets its own already-exists popup; every other error shows the
                    // generic one.
                    if ((result.exception as? HttpException)?.code() == 423) {
                        _state.value = _state.value!!.copy(isLoading = false)
                        _event.value = AliasEvent.ShowAlreadyExistAliasPopup()
                    } else {
                        _state.value = _state.value!!.copy(isLoading = false)
                        _event.value = AliasEvent.ShowErrorAliasPopup()
                    }

                }
            }
        }
    }


    /**
     * Decides on the constructor's edit value, not on the state. An edit finishes the flow, and a
     * new alias moves on to the referral screen with this address.
     */
    fun onContinuePopupSuccessClick() {
        if (editAliasValue.isNotEmpty()) {
            _event.value = AliasEvent.FinishEditAliasProcess()
        } else {
            _event.value = AliasEvent.NavigateToReferralScreen(address)
        }
    }


}
