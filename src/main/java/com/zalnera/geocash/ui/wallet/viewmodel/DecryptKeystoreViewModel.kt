/*
 * Unlocks a keystore file with an optional password and decides whether its wallet may be added.
 * Each input callback replaces the DecryptState in _state with a modified copy and then recomputes
 * whether continue is enabled. A continue click decrypts the keystore on the IO scheduler through
 * walletManager, then looks the resulting address up in dao. A ContinueEvent is emitted only when
 * that lookup fails with EmptyResultSetException; other outcomes emit an error dialog event.
 * Loading and error signals go through _event.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.EmptyResultSetException

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.dao.CashWalletDao
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.event.DecryptEvent
import com.zalnera.geocash.ui.wallet.state.DecryptState

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.web3j.crypto.Credentials

import java.util.concurrent.TimeUnit

class DecryptKeystoreViewModel(
    val action : AddWallet,
    var keyStorePath: String,
    val dao: CashWalletDao,
    val walletManager: WalletManager
) : BaseViewModel() {

    /**
     * Set in init, so every non-null assertion on its value in this class relies on that initial
     * DecryptState.
     */
    private val _state = MutableLiveData<DecryptState>()
    private val _event = MutableLiveData<DecryptEvent>()


    init {
        _state.value = DecryptState()
    }


    fun getState() = _state as LiveData<DecryptState>
    fun getEvent() = _event as LiveData<DecryptEvent>

    fun onPasswordCheckClick(isChecked: Boolean) {
        // A checked box means the keystore has no password, so hasPassword stores the inverse.
        _state.value = _state.value!!.copy(hasPassword = !isChecked)
        checkFieldConditions()
    }

    fun onPasswordTextChange(password: String) {
        _state.value = _state.value!!.copy(decryptPassword = password)
        checkFieldConditions()
    }

    fun continueButtonClick() {
        val value = _state.value!!
        if (value.continueButtonEnabled) {
            showHideLoadingView(true)
            initDecryptKeyStore()
        }
    }

    /**
     * Continue is enabled when no password is needed, or when one is needed and has been typed:
     * hasPassword true with an empty password gives false, and with "abc" gives true.
     */
    private fun checkFieldConditions() {
        val value = _state.value!!
        if (value.hasPassword) {
            _state.value = _state.value!!.copy(
                continueButtonEnabled = value.decryptPassword.isNotEmpty()
            )
        } else {
            _state.value = _state.value!!.copy(
                continueButtonEnabled = true
            )
        }
    }



    private fun initDecryptKeyStore() {
        // Without a password an empty string is passed, even if text was typed before the box was
        // checked, because decryptPassword is kept in state.
        val password = if (_state.value!!.hasPassword) _state.value!!.decryptPassword else ""
        // An error and an empty completion of this Maybe both end in the same error dialog; only a
        // returned Credentials goes on to the duplicate check.
        val disposable = Maybe.fromCallable<Credentials> {
            walletManager.generateCredentials(password, keyStorePath,true)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { credentials -> checkIfAlreadyAddressAdded(credentials.address) },
                {
                    showHideLoadingView(false)
                    showErrorCreatingWallet()
                },
                {
                    showHideLoadingView(false)
                    showErrorCreatingWallet()
                }
            )
        super.addToDisposable(disposable)
    }

    /**
     * A successful lookup means the address is already stored, so it is treated as an error rather
     * than continuing.
     */
    private fun checkIfAlreadyAddressAdded(address: String) {
        val disposable = dao.loadSingleAddress(address)
            .subscribeOn(Schedulers.io())
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    showHideLoadingView(false)
                    showErrorCreatingWallet()
                },
                // an empty result means the address is not stored yet
                { error ->
                    if (error is EmptyResultSetException) {
                        showHideLoadingView(false)
                        val password = if (_state.value!!.hasPassword) _state.value!!.decryptPassword else ""
                        _event.value = DecryptEvent.ContinueEvent(keyStorePath, password)
                    } else {
                        showHideLoadingView(false)
                        showErrorCreatingWallet()
                    }
                }
            )
        super.addToDisposable(disposable)
    }


    private fun showHideLoadingView(loading: Boolean) {
        _event.value = DecryptEvent.ShowLoadingEvent(loading)
    }

    private fun showErrorCreatingWallet() {
        _event.value = DecryptEvent.ShowErrorDialog()
    }
}
