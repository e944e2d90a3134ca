package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.wallet.event.SwapWalletEvent
import com.zalnera.geocash.util.PermissionsManager
import com.zalnera.geocash.util.validateUrl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

/**
 * Manages swap ui events and logic.
 */
class SwapViewModel(
    private val walletRepository: WalletRepository,
    private val settingsRepository: SettingsRepository,
    private val walletManager: WalletManager
) : BaseViewModel() {

    // Events
    private val _event: MutableLiveData<SwapWalletEvent> = MutableLiveData()
    val event: LiveData<SwapWalletEvent>
        get() = _event

    private val _selectedWallet: MutableLiveData<Wallet?> = MutableLiveData()
    val selectedWallet: LiveData<Wallet?> = _selectedWallet

    private val _walletList: MutableLiveData<MutableList<Wallet>> = MutableLiveData()
    val walletList: LiveData<MutableList<Wallet>> = _walletList

    private val _ableToExpandWallets: MutableLiveData<Boolean> = MutableLiveData()
    val ableToExpandWallets: LiveData<Boolean> = _ableToExpandWallets

    private val _enableSwapButton: MutableLiveData<Boolean> = MutableLiveData()
    val enableSwapButton: LiveData<Boolean> = _enableSwapButton

    private val _validAddress: MutableLiveData<Boolean> = MutableLiveData()
    val validAddress: LiveData<Boolean> = _validAddress

    private var mAccountAddress: String = ""

    private lateinit var mCameraPermission: PermissionsManager.PermissionStatus

    /**
     * Defaults are set before loading wallets, which depends on the list already being non-null.
     */
    init {
        _walletList.value = mutableListOf()
        _selectedWallet.value = null
        _ableToExpandWallets.value = false
        _enableSwapButton.value = false
        // Starts true so no address error shows before the user types.
        _validAddress.value = true

        getWalletsData()
        getSwapTutorialUrl()
    }

    /**
     * Stores the current camera permission status
     * @param permissionCameraStatus
     */
    fun setPermissionStatus(permissionCameraStatus: PermissionsManager.PermissionStatus) {
        mCameraPermission = permissionCameraStatus
    }

    /**
     * Reads the swap tutorial url from the config document and shows it if valid
     */
    private fun getSwapTutorialUrl() {
        walletRepository.getConfigDocument().addOnSuccessListener { task ->
            task.data?.let { data ->
                try {
                    // A missing key becomes an empty string, so no tutorial event is sent.
                    val swapTutorialUrl = data["swap_tutorial_url"]?.toString() ?: ""
                    if (swapTutorialUrl.isNotEmpty() && validateUrl(swapTutorialUrl)) {
                        _event.value = SwapWalletEvent.ShowTutorialSwapUrl(swapTutorialUrl)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    private fun getWalletsData() {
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
        // The non-null assertion relies on init setting an empty list before this runs.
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
            // The previous selection, if any, goes back into the
            // list, so the list and the selection together always hold the same wallets.
            lastSelectedWallet?.let { add(it) }
        }?.let {
            // The list was changed in place, so it is assigned again to notify observers.
            _walletList.value = it
        }
    }

    /**
     * Handles Address text change and validates if correct
     * @param address
     */
    fun onAddressTextChange(address: String) {
        mAccountAddress = address
        checkValidFields()
    }

    /**
     * Enables button to Swap wallet if wallet address is valid
     */
    private fun checkValidFields() {
        _enableSwapButton.value = WalletUtils.isValidAddress(mAccountAddress)
        _validAddress.value = WalletUtils.isValidAddress(mAccountAddress)
    }

    /**
     * Display dialog to ask user for PIN to sign the selected wallet address
     */
    fun onSwapWalletButtonClick() {
        _event.value = SwapWalletEvent.ShowConfirmPasswordPopup()
    }

    /**
     * PIN entered by user, we proceed to generate signature or not if PIN was wrong
     * @param walletPin
     */
    fun onUserProvidePasswordToSwap(walletPin: String) {
        _selectedWallet.value?.let {
            launch {
                // The signature covers this wallet's own address, hashed with Keccak-256 into 32
                // bytes; signPrefixedMessage then applies the Ethereum signed-message prefix
                // before signing.
                val walletLocalData = walletRepository.getWalletFromAddressDDBB(it.address)
                val path = walletLocalData?.path ?: ""
                val credentials = walletManager.generateCredentials(walletPin, path)
                // Null credentials are treated as a wrong PIN.
                credentials?.let { credentials ->
                    val hashMessage = Hash.sha3(it.address)
                    val hashBytes = Numeric.hexStringToByteArray(hashMessage)

                    val sign = Sign.signPrefixedMessage(hashBytes, credentials.ecKeyPair)
                    // LiveData.setValue must run on the main thread, so both results are posted
                    // through Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        // Packs r || s || v as one hex string. Only r keeps its "0x" prefix, and
                        // substring(2) strips it from s and v, giving "0x" followed by 130 hex
                        // digits (32 + 32 + 1 bytes).
                        _event.value = SwapWalletEvent.ShowSignSuccessPopup(
                            "${Numeric.toHexString(sign.r)}${
                                Numeric.toHexString(sign.s).substring(2)
                            }${Numeric.toHexString(byteArrayOf(sign.v))
                                .substring(2)}"
                        )
                    }
                } ?: run {
                    withContext(Dispatchers.Main) {
                        _event.value = SwapWalletEvent.ShowWrongPasswordPopup()
                    }
                }
            }

        }
    }

    /**
     * User clicks on scan qr code, depending of current camera permission
     * and if we have to ask user to grant us permission
     */
    fun onScanQrClick() {
        // Clicks are ignored until setPermissionStatus has been called.
        if (this::mCameraPermission.isInitialized) {
            when (mCameraPermission) {
                PermissionsManager.PermissionStatus.PERMISSION_GRANTED -> {
                    _event.value = SwapWalletEvent.OpenScanQr()
                }
                PermissionsManager.PermissionStatus.PERMISSION_DENIED -> {
                    _event.value = SwapWalletEvent.RequestCameraPermission()
                }
                PermissionsManager.PermissionStatus.PERMISSION_BLOCKED -> {
                    // A blocked permission is still requested in-app unless the user chose never
                    // to be asked again. In that case the user is sent to system settings.
                    if (!settingsRepository.getCameraRejected()) {
                        _event.value = SwapWalletEvent.RequestCameraPermission()
                    } else {
                        _event.value = SwapWalletEvent.RequestCameraPermissionThroughSettings()
                    }
                }
            }
        }
    }

    /**
     * Remembers that the user rejected the camera permission
     */
    fun neverShowAgainCameraPermission() {
        settingsRepository.setCameraRejected()
    }

}
