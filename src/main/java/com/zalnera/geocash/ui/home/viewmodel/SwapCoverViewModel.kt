/*
 * Holds the cover screen's wallet picker and its navigation to swap. On creation it takes the main
 * wallet as the selection and the other wallets as the list; the expand flag is true only when
 * that list is non-empty. Selecting a wallet swaps it with the current selection in the list. The
 * swap click emits a navigation event carrying the selected wallet's address, or an empty string
 * when none is selected.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.event.CoverSwapEvent

class SwapCoverViewModel(private val walletRepository: WalletRepository): BaseViewModel() {


    private val _walletList = MutableLiveData<MutableList<Wallet>>()
    private val _selectedWallet = MutableLiveData<Wallet>()
    private val _ableToExpandWallets = MutableLiveData<Boolean>()
    private val _event = MutableLiveData<CoverSwapEvent>()

    val walletList  : LiveData<MutableList<Wallet>> get() = _walletList
    val selectedWallet  : LiveData<Wallet> get() = _selectedWallet
    val ableToExpandWallets: LiveData<Boolean> get() = _ableToExpandWallets
    val event : LiveData<CoverSwapEvent> get() = _event



    init {
        _walletList.value = arrayListOf()
        _selectedWallet.value = null
        _ableToExpandWallets.value = false
        getWalletsData()

    }

    private fun getWalletsData() {
        walletRepository.getMainWallet()?.let { _selectedWallet.value = it }
        walletRepository.getRestOfWallets()?.let { _walletList.value = it.toMutableList() }
        _ableToExpandWallets.value = _walletList.value!!.isNotEmpty()
    }

    fun onWalletSelected(wallet: Wallet) {
       val currentSelected =  _selectedWallet.value
        _selectedWallet.value = wallet
        // The previously selected wallet takes the new one's place in the list
        _walletList.value?.remove(wallet)
        _walletList.value?.add(currentSelected!!)
        // Reassigning the mutated list is what notifies observers of the changed contents.
        _walletList.value?.let { _walletList.value = it }
    }


    fun onTakeMeToSwapClick() {
        _event.value = CoverSwapEvent.NavigateToSwap(_selectedWallet.value?.address ?: "")
    }



}
