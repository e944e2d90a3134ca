/*
 * Tracks a wallet name as it is typed and checks on the IO dispatcher whether that name is already
 * used. Continue is enabled only for a non-empty name that is not taken. Each text change clears
 * nameAlreadyExist, stores the text and starts a lookup. A lookup result is dropped if the name
 * has changed since it began, so a slow older lookup cannot overwrite newer state. Continue posts
 * the name, the action (CREATE when null) and the optional decryptPassword.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.wallet.event.NameBridgeData
import com.zalnera.geocash.ui.wallet.event.NameWalletEvent
import com.zalnera.geocash.ui.wallet.state.NameWalletState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NameWalletViewModel(
    private val action: AddWallet?,
    val walletRepository: WalletRepository,
    private val decryptPassword: String? = null
) : BaseViewModel() {

    private val _event = MutableLiveData<NameWalletEvent>()
    private val _state = MutableLiveData<NameWalletState>()

    val event: LiveData<NameWalletEvent>
        get() = _event

    val state: LiveData<NameWalletState>
        get() = _state

    init {
        _state.value = NameWalletState(action = action ?: AddWallet.CREATE)
        action?.let {
            _state.value = _state.value!!.copy(action = it)
        }
    }

    fun onNameTextChange(text: CharSequence?) {
        // enabledButton is not recomputed here, so it keeps its last value until the lookup
        // finishes.
        _state.value = _state.value!!.copy(nameAlreadyExist = false)
        _state.value = _state.value!!.copy(nameWallet = text.toString())

        checkAvailabilityWalletName()
    }

    private fun checkAvailabilityWalletName() {
        launch {
            // The name is captured before the IO call so it can be compared with the current text
            // once the result arrives.
            val name = _state.value!!.nameWallet
            when (val resultBoolean =
                withContext(Dispatchers.IO) { walletRepository.checkWalletExistByName(name) }) {
                is MainDataSourceResult.Success -> {
                    // Skips the result when the text changed during the lookup. Otherwise an older
                    // name's result would set the flag for newer text.
                    if (name != _state.value!!.nameWallet) return@launch
                    _state.value = _state.value!!.copy(nameAlreadyExist = resultBoolean.data)
                    evaluateButtonStatus()
                }
                is MainDataSourceResult.Error -> {
                    if (name != _state.value!!.nameWallet) return@launch
                    // A failed lookup counts as the name not existing, so an error does not block
                    // continue.
                    _state.value = _state.value!!.copy(nameAlreadyExist = false)
                    evaluateButtonStatus()
                }
            }
        }
    }

    /**
     * Verify if the button to navigate to the next screen can be enabled.
     */
    private fun evaluateButtonStatus() {
        // TextUtils.isEmpty is true for both null and "", so either one keeps the button disabled.
        _state.value =
            _state.value!!.copy(enabledButton = (!TextUtils.isEmpty(_state.value!!.nameWallet) && !_state.value!!.nameAlreadyExist))
    }

    fun continueClick() {
        if (_state.value!!.enabledButton == true) {
            // The null action falls back to CREATE here, matching the default set in init.
            _event.value = NameWalletEvent.ContinuteEvent(
                NameBridgeData(
                    _state.value!!.nameWallet,
                    action ?: AddWallet.CREATE,
                    decryptPassword
                )
            )
        }
    }

}
