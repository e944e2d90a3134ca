package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.LoadPrivateKeyWalletUseCase
import com.zalnera.geocash.ui.wallet.event.RecoverPrivateKeyEvent
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.utils.Numeric

/**
 * Manages recover private key ui events and logic: the user picks a wallet and gives its
 * password, and the key is read from the wallet's keystore. A keystore whose key does not give
 * the wallet's address holds a truncated key, which is regenerated against that address.
 */
class RecoverPrivateKeyViewModel(
    private val walletRepository: WalletRepository,
    private val walletManager: WalletManager
) : BaseViewModel() {

    // Events
    private val _event: MutableLiveData<RecoverPrivateKeyEvent> = MutableLiveData()
    val event: LiveData<RecoverPrivateKeyEvent>
        get() = _event

    private val _selectedWallet: MutableLiveData<Wallet?> = MutableLiveData()
    val selectedWallet: LiveData<Wallet?> = _selectedWallet

    private val _walletList: MutableLiveData<MutableList<Wallet>> = MutableLiveData()
    val walletList: LiveData<MutableList<Wallet>> = _walletList

    private val _ableToExpandWallets: MutableLiveData<Boolean> = MutableLiveData()
    val ableToExpandWallets: LiveData<Boolean> = _ableToExpandWallets

    private val loadPrivateKeyWalletUseCase = LoadPrivateKeyWalletUseCase(walletManager, walletRepository.dao)

    /**
     * Defaults are set before loading wallets, which depends on the list already being non-null.
     */
    init {
        _walletList.value = mutableListOf()
        _selectedWallet.value = null
        _ableToExpandWallets.value = false

        retrieveWalletsData()
    }

    /**
     * Loads the main wallet as selected and the rest of wallets as the list
     */
    private fun retrieveWalletsData() {
        walletRepository.getMainWallet()?.let {
            _selectedWallet.value = it
        }
        walletRepository.getRestOfWallets()?.let {
            _walletList.value = it.toMutableList()
        }
        _ableToExpandWallets.value = _walletList.value!!.isNotEmpty()
    }

    /**
     * Handles wallet selected
     * @param wallet
     */
    fun onWalletSelected(wallet: Wallet) {
        val lastSelectedWallet = _selectedWallet.value
        _selectedWallet.value = wallet
        _walletList.value?.apply {
            remove(wallet)
            add(lastSelectedWallet!!)
        }?.let {
            _walletList.value = it
        }
    }

    /**
     * Password entered by user: the selected wallet's key is copied, or the not-recovered popup
     * shows when the password is wrong or no key gives the wallet's address.
     * @param password
     */
    fun onUserProvidePassword(password: String) {
        _selectedWallet.value?.let { wallet ->
            launch {
                val privateKey = withContext(Dispatchers.IO) {
                    val walletLocalData = walletRepository.getWalletFromAddressDDBB(wallet.address)
                    walletManager.generateCredentials(password, walletLocalData?.path ?: "")?.let { credentials ->
                        if (credentials.address.equals(wallet.address, true)) {
                            Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, PRIVATE_KEY_SIZE)
                        } else {
                            val result = loadPrivateKeyWalletUseCase.checkPrivateKey(
                                Numeric.toHexStringNoPrefix(credentials.ecKeyPair.privateKey),
                                wallet.address
                            )
                            (result as? MainDataSourceResult.Success)?.data
                        }
                    }
                }
                if (privateKey.isNullOrEmpty()) {
                    _event.value = RecoverPrivateKeyEvent.ShowNotMatchesPrivateKeyPopup()
                } else {
                    _event.value = RecoverPrivateKeyEvent.CopyPrivateKey(privateKey)
                }
            }
        }
    }

}
