/*
 * Collects mnemonic words for a wallet and loads the wallet through LoadMnemonicWalletUseCase once
 * word entry reports completion. onWordsChanges toggles the continue flag in MnemonicState, and
 * onContinueClick runs the load on the injected scheduler and delivers results on the main thread.
 * Success emits a ContinueEvent with the wallet address and the normalized mnemonic; failure
 * clears loading and emits an error event.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.domain.LoadMnemonicWalletUseCase
import com.zalnera.geocash.ui.wallet.event.MnemonicEvent
import com.zalnera.geocash.ui.wallet.state.MnemonicState

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList

class MnemonicViewModel(
    private val action: AddWallet,
    private val walletName: String,
    private val password: String,
    val loadMnemonicWalletUseCase: LoadMnemonicWalletUseCase,
    val subscribeOnScheduler: Scheduler,
) : BaseViewModel() {


    private val _state = MutableLiveData<MnemonicState>()
    private val _event = MutableLiveData<MnemonicEvent>()

    init {
        _state.value = MnemonicState(
            action = action,
        )
    }


    fun getState() = _state as LiveData<MnemonicState>
    fun getEvent() = _event as LiveData<MnemonicEvent>

    fun onWordsChanges(completed: Boolean) {
        _state.value = _state.value!!.copy(continueButtonEnabled = completed)
    }


    fun onContinueClick(list: ArrayList<String>) {
        // Clicks are ignored until onWordsChanges(true) has enabled continue.
        if (_state.value!!.continueButtonEnabled) {
            val loadingSubscribe = loadMnemonicWalletUseCase
                .loadMnemonicWallet(list, walletName, password)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs as soon as subscribe is called below, so loading is shown before the
                    // use case has produced anything.
                    _state.value = _state.value!!.copy(loading = true)
                }
                .subscribe(
                    { wallet ->
                        val mnemonic = loadMnemonicWalletUseCase.normalizeMnemonicList(list)
                        // A null normalized mnemonic is passed on as an empty string.
                        _event.value =
                            MnemonicEvent.ContinueEvent(wallet.address, mnemonic ?: "", password,action)
                    },
                    // route subscription error to onError
                    { error ->
                        _state.value = _state.value!!.copy(loading = false)
                        showErrorCreatingWallet()
                    }
                )
            super.addToDisposable(loadingSubscribe)
        }
    }

    private fun showErrorCreatingWallet() {
        _event.value = MnemonicEvent.ShowErrorCreatingWallet()
    }

}
