/*
 * Handles the password step of adding a wallet. Each text change stores both fields and then
 * recomputes button enablement and error message ids, where -1 means no error. Continue with an
 * enabled button takes one of two paths. CREATE builds a wallet from the password through
 * WalletManager, saves it and posts ContinueEvent. Any other action posts NavigateToNextStep with
 * the name and password. State is set in init, so the !! reads later in the class rely on it being
 * non-null.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.R
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.event.EncryptionWalletEvent
import com.zalnera.geocash.ui.wallet.state.EncryptionWalletState
import com.zalnera.geocash.util.ENCRYPTION_KEY_MIN_LENGTH

import kotlinx.coroutines.launch

class EncryptionWalletViewModel(
    private val action: AddWallet,
    private val walletName: String,
    private val walletManager: WalletManager,
    private val walletRepository: WalletRepository
) : BaseViewModel() {

    private var _event = MutableLiveData<EncryptionWalletEvent>()
    private var _state = MutableLiveData<EncryptionWalletState>()

    val event: LiveData<EncryptionWalletEvent>
        get() = _event

    val state: LiveData<EncryptionWalletState>
        get() = _state

    init {
        _state.value = EncryptionWalletState(action)
    }

    fun onTextChangeEvent(textPasswordUp: String, textPasswordDown: String) {

        // The new text is stored first, because the verify methods below read it back from state.
        // Without this they would validate the previous input.
        _state.value = _state.value?.copy(password = textPasswordUp, repeatPassword = textPasswordDown)
        // The repeat field is enabled only while the first password has no error.
        _state.value = _state.value?.copy(
            enabledButton = areBothPasswordReadyToContinue(),
            repeatPasswordEnabled = verifyPasswordUp() == -1,
            messageUpError = verifyPasswordUp(),
            messageDownError = verifyPasswordDown()
        )
    }

    fun continueClick() {

        // Continue does nothing unless enabledButton is exactly true.
        if (_state.value!!.enabledButton == true) {

            when (action) {
                AddWallet.CREATE -> createWallet()

                else -> _event.postValue(
                    EncryptionWalletEvent.NavigateToNextStep(
                        walletName,
                        _state.value!!.password,
                        action
                    )
                )
            }

        }
    }

    /**
     * The first password must be valid, so a matching pair that is too short still keeps the
     * button disabled.
     */
    private fun areBothPasswordReadyToContinue(): Boolean =
        _state.value!!.password.isNotEmpty() &&
                _state.value!!.repeatPassword.isNotEmpty() &&
                _state.value!!.password == _state.value!!.repeatPassword &&
                verifyPasswordUp() == -1


    /**
     * Spaces are checked before length, so "a b" reports the spaces error and not the length
     * error.
     */
    private fun verifyPasswordUp(): Int =
        when {
            _state.value!!.password.contains(" ") -> R.string.encryption_spaces_message_error
            _state.value!!.password.length < ENCRYPTION_KEY_MIN_LENGTH -> R.string.encryption_length_message_error
            else -> -1
        }

    private fun verifyPasswordDown(): Int =
        when {
            // An empty repeat field shows no error, but areBothPasswordReadyToContinue still keeps
            // the button disabled.
            _state.value!!.repeatPassword.isEmpty() -> -1
            _state.value!!.password != _state.value!!.repeatPassword -> R.string.password_must_be_same_message_error
            else -> -1
        }

    private fun createWallet() {
        // Loading is shown before the coroutine starts the wallet creation.
        _event.postValue(EncryptionWalletEvent.ShowLoadingEvent(true))

        launch {
            // A null result stores nothing, posts no ContinueEvent and shows the error instead.
            walletManager.createWalletBasedOnMnemonic(
                _state.value!!.password
            )?.also {
                // The wallet becomes the default only when none are stored yet, for example when
                // the count is 0.
                val isDefault = walletRepository.getWalletsNumber() <= 0
                walletRepository.addWalletToDB(
                    GeoCashWallet.to(
                        walletName,
                        it.address,
                        it.path,
                        isDefault,
                        "",
                        ""
                    )
                )
                finishCreatingImportWallet(it.address)
            } ?: run {
                // Both are set here on the main thread; two posted values would merge into the last.
                _event.value = EncryptionWalletEvent.ShowLoadingEvent(false)
                _event.value = EncryptionWalletEvent.ShowErrorCreatingWallet
            }
        }
    }

    private fun finishCreatingImportWallet(address: String) {
        // The password is carried in the event along with the new address and the action.
        _event.postValue(EncryptionWalletEvent.ContinueEvent(address, _state.value!!.password, action))
    }


}
