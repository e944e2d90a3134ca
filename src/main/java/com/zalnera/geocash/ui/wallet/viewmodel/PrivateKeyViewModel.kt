/*
 * Imports a wallet from a typed private key. onTextChange keeps the text and button flag in
 * PrivateKeyState and posts validation events, while onContinueClick or retryClick run
 * initLoadWallet in a coroutine. That coroutine checks the key, derives credentials, stops on an
 * address already stored, asks walletManager.retrieveWallet for a file path using the key and
 * password, then saves a GeoCashWallet. Each exit path of the coroutine posts its PrivateKeyEvent
 * inside withContext(Dispatchers.Main).
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.event.PrivateKeyEvent
import com.zalnera.geocash.ui.wallet.state.PrivateKeyState
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.utils.Numeric

/**
 * action is never read here except to be handed on unchanged in ContinueEvent; walletName and
 * password stay fixed for the view model's lifetime.
 */
class PrivateKeyViewModel(
    private val action: AddWallet,
    private val walletName: String,
    private val password: String,
    private val walletRepository: WalletRepository,
    private val walletManager: WalletManager
): BaseViewModel() {

    /**
     * Every helper below overwrites this single value, so observers only see the latest event.
     */
    private val _event = MutableLiveData<PrivateKeyEvent>()
    val event: LiveData<PrivateKeyEvent> = _event

    private val _state = MutableLiveData<PrivateKeyState>()
    val state: LiveData<PrivateKeyState> = _state

    init {
        // Must be set before any other call, because every method reads the state with !!.
        _state.value = PrivateKeyState()

    }

    fun onTextChange(text: CharSequence?) {
        // Empty text shows no validation error but disables the button; non-empty invalid text
        // also disables it.
        _state.value = _state.value!!.copy(privateKeyText = text.toString())
        if (!walletManager.validatePrivateKey(_state.value!!.privateKeyText)
            && _state.value!!.privateKeyText.isNotEmpty()) {
            _state.value = _state.value!!.copy(enabledButton = false)
            showNotValidPrivateKey()
            return
        } else
            _state.value = _state.value!!.copy(enabledButton = _state.value!!.privateKeyText.isNotEmpty())
        // Reached for both empty and valid text, so clearing the field also removes a shown error.
        hideNotvalidPrivateKey()
    }

    /**
     * Skips the enabledButton check and does not turn the loading view on, unlike onContinueClick.
     */
    fun retryClick() {
        initLoadWallet()
    }

    fun onContinueClick(){
        if (_state.value!!.enabledButton) {
            showHideLoadingView(true)
            initLoadWallet()
        }
    }

    private fun initLoadWallet() {
        launch{
            // Read when the coroutine runs, so it is whatever the state holds at that moment.
            val privateKey = _state.value!!.privateKeyText
            // Validation is repeated here because retryClick reaches this without the button
            // check.
            val privateKeyValid = walletManager.validatePrivateKey(_state.value!!.privateKeyText)
            if (!privateKeyValid) {
                withContext(Dispatchers.Main){
                    showHideLoadingView(false)
                    showErrorCreateWallet()
                }
                return@launch
            }

            val credentials = walletManager.generateCredentials(privateKey)
            if (credentials == null) {
                withContext(Dispatchers.Main){
                    showHideLoadingView(false)
                    showErrorCreateWallet()
                }
                return@launch
            }

            val address = credentials.address //Get address wallet
            // The same key always yields the same address, so importing a key twice ends at this
            // check.
            val wallet = walletRepository.getWalletFromAddressDDBB(address)
            if (wallet != null){
                withContext(Dispatchers.Main){
                    showHideLoadingView(false)
                    showAlreadyAddressAdded()
                }
                return@launch
            }

            val ecKeyPair = credentials.ecKeyPair
            // Left-pads with zeros to PRIVATE_KEY_SIZE hex characters without a 0x prefix; with a
            // size of 6, the value 0xabc would become 000abc, so keys with leading zero bytes keep
            // their full length.
            val privateKeyInHex = Numeric.toHexStringNoPrefixZeroPadded(ecKeyPair.privateKey, PRIVATE_KEY_SIZE)

            //Generate wallet
            val filePath = walletManager.retrieveWallet(privateKeyInHex, password)
            if (filePath == null) {
                withContext(Dispatchers.Main){
                    showHideLoadingView(false)
                    showErrorCreateWallet()
                }
                return@launch
            }

            val walletsNumber = walletRepository.getWalletsNumber()
            // Only the first wallet is preselected: a count of 0 gives true, a count of 2 gives
            // false.
            val selected = walletsNumber <= 0
            val geoCashWallet = GeoCashWallet.to(walletName, address, filePath, selected, "", "")
            walletRepository.addWalletToDB(geoCashWallet)

            //Finish process
            withContext(Dispatchers.Main){
                // The password is passed on together with the new address and the original action.
                finishProcessImportWallet(address, password, action)
            }
        }
    }

    private fun finishProcessImportWallet(address: String, password: String, action: AddWallet) {
        _event.value = PrivateKeyEvent.ContinueEvent(address, password, action)
    }

    /**
     * Called with true only from onContinueClick and with false on each failure path; the success
     * path sends ContinueEvent instead.
     */
    private fun showHideLoadingView(show: Boolean) {
        _event.value = PrivateKeyEvent.ShowLoadingEvent(show)
    }

    private fun showErrorCreateWallet() {
        _event.value = PrivateKeyEvent.ShowPopupError()
    }

    private fun showAlreadyAddressAdded() {
        _event.value = PrivateKeyEvent.ShowAlreadyAddressAdded()
    }

    private fun showNotValidPrivateKey() {
        _event.value = PrivateKeyEvent.ShowNotValidPrivateKey()
    }

    private fun hideNotvalidPrivateKey() {
        _event.value = PrivateKeyEvent.HideNotValidPrivateKey()
    }

}
