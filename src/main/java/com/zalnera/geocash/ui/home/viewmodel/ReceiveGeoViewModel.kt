/*
 * Keeps a selected receiving wallet, the user's other wallets and the displayed address as
 * read-only LiveData filled from WalletRepository. Picking a wallet swaps it with the current
 * selection, and a share click emits an event carrying the selected wallet's address.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.home.event.ReceiveGeoEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReceiveGeoViewModel(
    var address : String,
    private val walletRepository : WalletRepository
): BaseViewModel() {

    /**
     * Holds the wallets other than the selected one. Init sets it to an empty list before the
     * first read, so later non-null assertions on it hold.
     */
    private val _walletList = MutableLiveData<MutableList<Wallet>>()
    val walletList : LiveData<MutableList<Wallet>> = _walletList

    private val _selectedWallet = MutableLiveData<Wallet>()
    val selectedWallet : LiveData<Wallet> = _selectedWallet

    private val _addressValue = MutableLiveData<String>()
    val addressValue : LiveData<String> = _addressValue

    /**
     * Recomputed after each repository read: true only when the other-wallets list has entries.
     */
    private val _ableToExpandWallets = MutableLiveData<Boolean>()
    val ableToExpandWallets : LiveData<Boolean> = _ableToExpandWallets

    private val _event = MutableLiveData<ReceiveGeoEvent>()
    val event : LiveData<ReceiveGeoEvent> = _event

    init {
        _walletList.value = arrayListOf()
        _selectedWallet.value = null
        _ableToExpandWallets.value = false
        _addressValue.value = address
        getWalletsData(false)
    }

    private fun getWalletsData(forzeUpdate : Boolean){
        if (forzeUpdate){
            fetchAndGetWalletsData()
        }else{
            retrieveWalletsData()
        }
    }

    private fun retrieveWalletsData() {
        // When either query returns null, the value already held is kept rather than cleared.
        walletRepository.getWallet(address)?.let {
            _selectedWallet.value = it
        }
        walletRepository.getRestOfWallets(address)?.let {
            _walletList.value = it.toMutableList()
        }
        _ableToExpandWallets.value = _walletList.value!!.isNotEmpty()
    }

    /**
     * Syncs the repository on the IO dispatcher, then re-reads local data only on a Success
     * result; any other result leaves the state unchanged.
     */
    private fun fetchAndGetWalletsData() = launch {
        val result = withContext(Dispatchers.IO) { walletRepository.fetchFromRemoteAndSyncWithDDBB() }
        if (result is MainDataSourceResult.Success){ retrieveWalletsData() }
    }

    fun onShareKeyClick(){
        // The event is sent even with no wallet selected, carrying the fallback in place of an
        // address.
        val walletAddress = _selectedWallet.value?.address ?: ""
        _event.value = ReceiveGeoEvent.ShareAddressEvent(walletAddress)
    }

    fun onWalletSelected(wallet: Wallet) {
        // Example: with A selected and the list [B, C], picking B gives selected B, list [C, A],
        // and B's address displayed.
        val currentSelected = _selectedWallet.value
        _selectedWallet.value = wallet
        // The previously selected wallet goes back into the list of the rest of wallets
        val currentList = _walletList.value.also {list->
            list?.remove(wallet)
            // Nothing goes back into the list when no wallet was selected before.
            currentSelected?.let { list?.add(it) }
        }
        // The list was changed in place, so assigning it back is what makes observers receive the
        // change.
        currentList?.let { _walletList.value = it }
        _addressValue.value = wallet.address
    }

}
