/*
 * Drives a token-send screen. It first reads a contract address, node URL and gas price increment
 * from a config document, then loads the selected wallet and the remaining wallets, and exposes
 * the form state to the view as LiveData. Typing a valid address calls refreshData, which starts
 * an expiry timer and chains getTransactionValues into getFeeEstimated. Every input change ends in
 * checkDataForSendGeo, which decides whether the send button is enabled. Sending runs
 * sendButtonClick, then onConfirmPasswordClick, initProcessSendGeo and sendGeo; the result is kept
 * in mTransactionStatus, which the popup callbacks read to either refresh or navigate.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.webkit.URLUtil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.GeoCashWallet
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.TransactionStatus
import com.zalnera.geocash.data.model.TransactionValue
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.dlt.WalletSupportUtils
import com.zalnera.geocash.domain.SendGeoUseCase
import com.zalnera.geocash.ui.home.event.SendGeoEvent
import com.zalnera.geocash.util.PermissionsManager
import com.zalnera.geocash.util.SEND_GEO_TIMEOUT
import com.zalnera.geocash.util.TOKEN_DECIMAL
import com.zalnera.geocash.util.convertToGeoBigInt
import com.zalnera.geocash.util.getCurrentTimeStamp
import com.zalnera.geocash.util.scaleFromBaseGeo

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils

/**
 * address is the wallet the screen opened with. It picks the initially selected wallet, is the
 * fallback when no wallet is selected at confirmation, and is passed along when navigating to the
 * transaction detail.
 */
class SendGeoViewModel(
        val address: String,
        private val sendGeoUseCase: SendGeoUseCase,
        private val walletRepository: WalletRepository,
        private val transactionRepository: TransactionRepository,
        private val settingsRepository : SettingsRepository,
        private val walletManager: WalletManager
) : BaseViewModel() {
    private val _walletList = MutableLiveData<MutableList<Wallet>>()
    val walletList: LiveData<MutableList<Wallet>> get() = _walletList

    /**
     * Stays null until setPermissionStatus is called; while it is null, onScanQrClick emits no
     * event.
     */
    private var cameraPermission: PermissionsManager.PermissionStatus? = null

    private val _selectedWallet = MutableLiveData<Wallet>()
    val selectedWallet: LiveData<Wallet> get() = _selectedWallet

    private val _estimatedGasFee = MutableLiveData<String>()
    val estimatedGasFee: LiveData<String> get() = _estimatedGasFee

    private val _gasLimit = MutableLiveData<String>()
    val gasLimit: LiveData<String> get() = _gasLimit

    /**
     * Holds the scaled amount shown on the send button while sending is enabled, and an empty
     * GeoAmountSymbol otherwise.
     */
    private val _textButton = MutableLiveData<GeoAmountSymbol>()
    val textButton: LiveData<GeoAmountSymbol> get() = _textButton

    private val _ableToSendGeo = MutableLiveData<Boolean>()
    val ableToSendGeo: LiveData<Boolean> get() = _ableToSendGeo

    private val _isRefreshingValues = MutableLiveData<Boolean>()
    val isRefreshingValues: LiveData<Boolean> get() = _isRefreshingValues

    private val _validAddress = MutableLiveData<Boolean>()
    val validAddress: LiveData<Boolean> get() = _validAddress

    private val _emptyAddress = MutableLiveData<Boolean>()
    val emptyAddress: LiveData<Boolean> get() = _emptyAddress

    private val _validAmount = MutableLiveData<Boolean>()
    val validAmount: LiveData<Boolean> get() = _validAmount

    private val _emptyAmount = MutableLiveData<Boolean>()
    val emptyAmount: LiveData<Boolean> get() = _emptyAmount

    private val _ableToExpandWallets = MutableLiveData<Boolean>()
    val ableToExpandWallets: LiveData<Boolean> get() = _ableToExpandWallets

    /**
     * Set by the timer when the calculated fee values lapse, and cleared again by refreshData.
     */
    private val _expiredValidTimer = MutableLiveData<Boolean>()
    val expiredValidTimer: LiveData<Boolean> get() = _expiredValidTimer

    private val _errorCalculatingValues = MutableLiveData<Boolean>()
    val errorCalculatingValues: LiveData<Boolean> get() = _errorCalculatingValues

    private val _expandedAdvancedSettings = MutableLiveData<Boolean>()
    val expandedAdvancedSettings: LiveData<Boolean> get() = _expandedAdvancedSettings

    /**
     * Holds a tier tag that getGasPriceBasedOnTxType matches exactly against "FAST_TX",
     * "TRADER_TX" or "STANDAR_TX"; any other tag yields an empty gas price.
     */
    private val _txType = MutableLiveData<String>()
    val txType: LiveData<String> get() = _txType

    private val _event = MutableLiveData<SendGeoEvent>()
    val event: LiveData<SendGeoEvent> get() = _event

    /**
     * Handles for the expiry timer, the gas price fetch and the fee estimate; opening advanced
     * settings cancels all three.
     */
    private var mTimerJob: Job? = null
    private var mTxValuesJob: Job? = null
    private var mEstimatedJob: Job? = null

    private var mToAddress: String = ""
    private var mAmount: String = ""
    /**
     * True means gas price and limit come from the fetched tiers and the estimate; false means
     * they come from the two manual fields.
     */
    private var mStandardSend = true
    private var mManuallyGasPrice: String = ""
    private var mManuallyGasLimit: String = ""
    private var mSmartContractAddress = ""
    private var mNodeUrl = ""
    /**
     * Decimal integer string from the config document, added to every fetched gas price tier when
     * it is not empty.
     */
    private var mGasPriceIncrement = ""

    /**
     * Built only after a send returns a transaction hash; it is persisted as pending and later
     * used to open the detail screen.
     */
    private var mTempTransactionReceipt: Transaction? = null
    private var mTransactionStatus: TransactionStatus? = null

    private var mTransactionValues : TransactionValue? = null

    /**
     * True from sendButtonClick until onDismissPopup; the timer only emits the expired popup event
     * while this is set.
     */
    private var mShowingPinPopup = false

    /**
     * Set by every refreshData call; closing advanced settings only refreshes when at least one
     * refresh has already happened.
     */
    var mAtLeastOneRefreshData = false

    init {

        _walletList.value = arrayListOf()
        // Remains null until retrieveWalletsData finds a wallet matching address.
        _selectedWallet.value = null
        _validAddress.value = false
        _emptyAddress.value = true
        _validAmount.value = false
        _emptyAmount.value = true
        _isRefreshingValues.value = false
        _ableToExpandWallets.value = false
        _ableToSendGeo.value = false
        _expiredValidTimer.value = false
        _expandedAdvancedSettings.value = false
        _errorCalculatingValues.value = false
        _estimatedGasFee.value = ""
        _gasLimit.value = ""
        _txType.value = "TRADER_TX"
        _textButton.value = GeoAmountSymbol("",-1.0, "")
        mTransactionStatus = TransactionStatus.NONE

        // Called last, so the list and the flags that its callbacks dereference with !! are
        // already initialised.
        getData()
    }

    fun setPermissionStatus(permissionCameraStatus: PermissionsManager.PermissionStatus){
        cameraPermission = permissionCameraStatus
    }

    private fun getData() {
        // Only the success listener is attached; if the document carries no data, nothing further
        // happens.
        walletRepository.getConfigDocument().addOnSuccessListener {
            val data = it?.data
            if(data != null) {
                try {
                    // A missing key becomes an empty string, and a non-string value is turned into
                    // its string form.
                    mSmartContractAddress = (data["binance_contract_address"] ?: "").toString()
                    mNodeUrl = (data["binance_node_url"] ?: "").toString()
                    mGasPriceIncrement = (data["gas_price_increase"] ?: "").toString()

                    // Wallets are loaded only when the contract address is non-empty and valid and
                    // the node URL is a valid URL; otherwise the generic error popup is raised.
                    if(mSmartContractAddress.isNotEmpty() && WalletUtils.isValidAddress(mSmartContractAddress) && URLUtil.isValidUrl(mNodeUrl)){
                        getWalletsData(false)
                    }else{
                        manageSendError()
                    }
                }catch (e: Exception){
                    // Any exception while reading or validating the fields is reported the same
                    // way as invalid values.
                    manageSendError()
                }
            }
        }
    }

    private fun initTimerData() {
        // Cancelling first keeps only one timer alive, so each refresh restarts the full validity
        // period.
        stopTimer()
        mTimerJob = launch {
            // The calculated values stay valid for one minute
            delay(SEND_GEO_TIMEOUT)
            // LiveData values are set on the main thread.
            withContext(Dispatchers.Main) {
                _expiredValidTimer.value = true
                if(mShowingPinPopup) {
                    _event.value = SendGeoEvent.ShowTimerExpiredSendGeoPopup()
                }
            }
        }
    }

    private fun stopTimer() {
        // Cancels only a timer that is still running.
        if (mTimerJob?.isActive == true) {
            mTimerJob?.cancel()
        }
    }

    /**
     * true syncs wallets from the remote source before reading them locally; false reads the local
     * repository directly.
     */
    private fun getWalletsData(forzeUpdate : Boolean) {
        if (forzeUpdate) {
            fetchAndGetWalletsData()
        } else {
            retrieveWalletsData()
        }
    }

    private fun fetchAndGetWalletsData() {
        launch {
            val response = withContext(Dispatchers.IO) {
                walletRepository.fetchFromRemoteAndSyncWithDDBB()
            }
            when (response) {
                is MainDataSourceResult.Success -> {
                    retrieveWalletsData()
                }

                is MainDataSourceResult.Error -> {
                }
            }
        }
    }

    private fun retrieveWalletsData() {
        // The selected wallet is the one matching address, and getRestOfWallets excludes it, so
        // the list only holds the alternatives for the selector.
        val selectedW = walletRepository.getWallet(address)
        if (selectedW != null) {
            _selectedWallet.value = selectedW
        }
        val allWallets = walletRepository.getRestOfWallets(address)
        if (allWallets != null) {
            _walletList.value = allWallets.toMutableList()
        }
        // Expanding the selector is allowed only when at least one other wallet exists; the !!
        // relies on init having set the list.
        _ableToExpandWallets.value = !_walletList.value!!.isEmpty()
    }

    private fun getTransactionValues() {
        // While this is true, checkDataForSendGeo keeps sending disabled and clickOnRefreshData is
        // ignored; every branch below clears it or hands that over to getFeeEstimated.
        _isRefreshingValues.value = true
        mTxValuesJob = launch {
            val response =
                withContext(Dispatchers.IO) {
                    transactionRepository.getTransactionOperarationValues()
                }
            when (response) {
                is MainDataSourceResult.Success -> {
                    // Each tier is parsed as a decimal BigInteger and raised by the increment; for
                    // example fast "5000000000" plus increment "1000000000" gives "6000000000".
                    if(mGasPriceIncrement.isNotEmpty()) {
                        response.data.fast = BigInteger(response.data.fast).add(BigInteger(mGasPriceIncrement)).toString()
                        response.data.standard = BigInteger(response.data.standard).add(BigInteger(mGasPriceIncrement)).toString()
                        response.data.trader = BigInteger(response.data.trader).add(BigInteger(mGasPriceIncrement)).toString()
                    }
                    // Stored for getGasPriceBasedOnTxType, which both the estimate and a standard
                    // send read.
                    mTransactionValues = response.data
                    // The fee estimate needs a destination, so without a valid address the refresh
                    // ends after fetching prices.
                    if(_validAddress.value == true) {
                        getFeeEstimated()
                    }else{
                        _isRefreshingValues.value = false
                    }
                }

                is MainDataSourceResult.Error -> {
                    // Stopping the timer leaves expiredValidTimer unset, and the error flag keeps
                    // checkDataForSendGeo from enabling a standard send.
                    stopTimer()
                    _errorCalculatingValues.value = true
                    _isRefreshingValues.value = false
                }
            }
        }
    }

    private fun getFeeEstimated() {
        mEstimatedJob = launch {
            val response = withContext(Dispatchers.IO) {
                // An empty from address is passed when no wallet is selected.
                val fromAddress = _selectedWallet.value?.address ?: ""
                sendGeoUseCase.getEstimatedTransactionFee(
                        fromAddress,
                        mSmartContractAddress,
                        getGasPriceBasedOnTxType(),
                    mNodeUrl,
                    mToAddress)
            }
            when (response) {
                is MainDataSourceResult.Success -> {
                    _estimatedGasFee.value = response.data.estimatedFeeGas
                    _gasLimit.value = response.data.estimatedGasLimit
                    _isRefreshingValues.value = false
                    _errorCalculatingValues.value = false
                    // Re-evaluated here because the refresh flag has just been cleared and the
                    // error flag reset.
                    checkDataForSendGeo()
                }
                is MainDataSourceResult.Error -> {
                    stopTimer()
                    _errorCalculatingValues.value = true
                    _isRefreshingValues.value = false
                }
            }
        }
    }

    /**
     * Returns an empty string when the gas price tiers have not been fetched yet.
     */
    private fun getGasPriceBasedOnTxType(): String {
        return when (_txType.value) {
            "FAST_TX" -> mTransactionValues?.fast ?: ""
            "TRADER_TX" -> mTransactionValues?.trader ?: ""
            "STANDAR_TX" -> mTransactionValues?.standard ?: ""
            else -> ""
        }
    }

    /**
     * Swaps the wallets: the chosen one leaves the list and the previous selection joins it, so
     * the list keeps holding only the unselected wallets.
     */
    fun onWalletSelected(wallet: Wallet) {
        val selWallet = _selectedWallet.value
        _selectedWallet.value = wallet
        val list = _walletList.value
        if (list != null) {
            list.remove(wallet)
            list.add(selWallet!!)
            // Reassigned because the list was changed in place, so observers are told of the
            // change.
            _walletList.value = list
        }
        // The fee depends on the sender, so values are fetched again only once a destination has
        // been typed.
        if (mToAddress.isNotEmpty()) {
            getTransactionValues()
        }
    }

    fun onAddressTextChange(address: String) {
        val isValidAddress = WalletSupportUtils.isValidAddress(address)
        // The address counts as valid only when WalletSupportUtils accepts it and it is not empty.
        _validAddress.value = isValidAddress && address.isNotEmpty()
        _emptyAddress.value = address.isEmpty()
        mToAddress = address
        // Evaluated before any refresh, so the button reflects the new address at once.
        checkDataForSendGeo()
        // With advanced settings open, the manual gas values are used, so no refresh runs; the
        // estimate fields are cleared whenever the address is invalid or advanced settings are
        // open.
        if ((_validAddress.value == true) && _expandedAdvancedSettings.value == false) {
            refreshData()
        } else {
            _estimatedGasFee.value = ""
            _gasLimit.value = ""
        }
    }

    fun onGeoTextChange(geo: String) {
        if (geo.isNotEmpty()) {
            // mAmount keeps the last valid entry when the new text is rejected; the rejection sets
            // emptyAmount, which alone disables sending.
            val isValidAmount = sendGeoUseCase.checkValidAmountQuantity(geo)

            if (isValidAmount) {
                mAmount = geo
            }
            _emptyAmount.value = !isValidAmount
            _validAmount.value = isValidAmount
        } else {
            // Empty text leaves mAmount and validAmount as they were and only marks the amount as
            // empty.
            _emptyAmount.value = true
        }
        checkDataForSendGeo()
    }

    fun onGasLimitAdvancedSettingsChange(gasLimit: String) {
        // Manual values are stored as typed; checkDataForSendGeo only requires both of them to be
        // non-empty.
        mManuallyGasLimit = gasLimit
        checkDataForSendGeo()
    }

    fun onGasPriceAdvancedSettingsChange(gasPrice: String) {
        mManuallyGasPrice = gasPrice
        checkDataForSendGeo()
    }

    private fun checkDataForSendGeo() {
        // Sending needs a valid address, a valid amount, either standard mode without an estimate
        // error or both manual gas fields filled, and no refresh in progress. The `!!` relies on
        // init having set every one of these flags.
        _ableToSendGeo.value = _validAddress.value!! && !_emptyAmount.value!!
            && ((mStandardSend && _errorCalculatingValues.value != true) || (!mStandardSend && mManuallyGasLimit.isNotEmpty() && mManuallyGasPrice.isNotEmpty())) && !_isRefreshingValues.value!!
        _textButton.value = if (_ableToSendGeo.value == true) {
            // Shows the stored amount after scaleFromBaseGeo.
            scaleFromBaseGeo(mAmount)
        } else {
            GeoAmountSymbol()
        }
    }

    private fun initProcessSendGeo(geoWallet: GeoCashWallet, credential: Credentials) {
        // The timer is stopped so it cannot report expiry while the send is in progress.
        stopTimer()
        sendGeo(geoWallet, credential,mSmartContractAddress,mNodeUrl)
    }

    /**
     * Clears the expiry and error flags and disables sending before the new timer and fetch start;
     * getTransactionValues then sets the refreshing flag.
     */
    private fun refreshData() {
        _expiredValidTimer.value = false
        _errorCalculatingValues.value = false
        _ableToSendGeo.value = false
        mAtLeastOneRefreshData = true
        initTimerData()
        getTransactionValues()
    }

    private fun sendGeo(geoWallet: GeoCashWallet, credential: Credentials, smartContractAddress: String, nodeUrl: String) {
        val gasPrice: String
        val vGasLimit: String

        // Manual mode sends the typed price and limit; standard mode uses the chosen tier and the
        // estimated limit, falling back to "0" when no limit is held.
        if (!mStandardSend) {
            gasPrice = mManuallyGasPrice
            vGasLimit = mManuallyGasLimit
        } else {
            gasPrice = getGasPriceBasedOnTxType()
            vGasLimit = _gasLimit.value ?: "0"
        }
        launch {
            val response = withContext(Dispatchers.IO) {
                sendGeoUseCase.sendGeo(
                        mToAddress,
                        mAmount,
                        gasPrice,
                        vGasLimit,
                        geoWallet,
                        credential,
                        smartContractAddress, nodeUrl
                )
            }
            when (response) {
                is MainDataSourceResult.Success -> {
                    when {
                        // A non-null hash marks the send as accepted; the receipt uses the sender,
                        // destination, amount and TOKEN_DECIMAL, with its remaining fields set to
                        // -1 or empty strings.
                        response.data.txHash != null -> {
                            mTransactionStatus = TransactionStatus.SENDED
                            mTempTransactionReceipt = Transaction.to(
                                    -1,
                                    getCurrentTimeStamp(),
                                    response.data.txHash,
                                    geoWallet.address,
                                    mToAddress,
                                    convertToGeoBigInt(mAmount).toString(),
                                    TOKEN_DECIMAL,
                                    -1,
                                    -1,
                                    "",
                                    "",
                                    ""
                            )
                            mTempTransactionReceipt?.let {
                                transactionRepository.persistPendingTransaction(it)
                            }
                            _event.value = SendGeoEvent.ShowTransactionSuscessfullPopup()
                        }
                        else -> {
                            mTransactionStatus = TransactionStatus.ERROR
                            // Error texts are matched by substring in order, and the first match
                            // wins. Four messages map to the not-enough-balance popup, two to
                            // out-of-gas and one to underpriced. A null error fails every check
                            // and also reaches the generic popup.
                            when {
                                response.data.error?.isEmpty() == true -> {
                                    _event.value = SendGeoEvent.ShowTransactionErrorPopup()
                                }
                                response.data.error?.contains("insufficient balance to pay for gas") == true -> {
                                    _event.value = SendGeoEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                                }
                                response.data.error?.contains("Error processing transaction request: exceeds block gas limit") == true -> {
                                    _event.value = SendGeoEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                                }
                                response.data.error?.contains("Error processing transaction request: insufficient funds for gas * price + value") == true -> {
                                    _event.value = SendGeoEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                                }
                                response.data.error?.contains("exceeds the configured cap") == true -> {
                                    _event.value = SendGeoEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                                }
                                response.data.error?.contains("out of gas") == true -> {
                                    _event.value = SendGeoEvent.ShowOutOfGasTransactionErrorPopup()
                                }
                                response.data.error?.contains("Error processing transaction request: intrinsic gas too low") == true -> {
                                    _event.value = SendGeoEvent.ShowOutOfGasTransactionErrorPopup()
                                }
                                response.data.error?.contains("transaction underpriced") == true -> {
                                    _event.value = SendGeoEvent.ShowUnderpricedTransactionErrorPopup()
                                }
                                else -> {
                                    _event.value = SendGeoEvent.ShowTransactionErrorPopup()
                                }
                            }
                        }
                    }
                }
                is MainDataSourceResult.Error -> {
                    // A failed use-case result is handled like an invalid config: status ERROR and
                    // the generic popup.
                    manageSendError()
                }
            }
        }
    }

    /**
     * Setting ERROR makes onTransactionPopupTypeAction run a fresh refresh when the popup is acted
     * on.
     */
    private fun manageSendError() {
        mTransactionStatus = TransactionStatus.ERROR
        _event.value = SendGeoEvent.ShowTransactionErrorPopup()
    }

    fun clickOnRefreshData() {
        // Ignored while a refresh is running; a null flag is ignored too, because it is compared
        // with false.
        if (_isRefreshingValues.value == false) {
            refreshData()
        }
    }

    fun sendButtonClick() {
        // Raising the pin popup flag here lets an expiry during confirmation raise the
        // timer-expired popup.
        if (_ableToSendGeo.value == true) {
            mShowingPinPopup = true
            _event.value = SendGeoEvent.ShowConfirmPopupSendTransaction()
        }
    }

    fun onConfirmPasswordClick(password : String){
        // The loading popup is shown before credentials are generated inside the coroutine.
        _event.value = SendGeoEvent.ShowLoadingPopup()
        launch {

            // The wallet picked in the selector and the password together produce the credentials.
            // If either is null, the wrong-password popup is shown.
            val walletTransfer = walletRepository.getWalletFromAddressDDBB(_selectedWallet.value?.address ?: address)
            val credentials =
                    walletManager.generateCredentials(password, walletTransfer?.path?:"")

            // The result is handled on the main thread, because it sets LiveData and starts the
            // send.
            withContext(Dispatchers.Main) {
                if (credentials != null && walletTransfer != null) {
                    initProcessSendGeo(
                            walletTransfer,
                            credentials
                    )
                } else {
                    _event.value = SendGeoEvent.ShowWrongPasswordPopup()
                }
            }

        }
    }

    fun onScanQrClick() {
        // GRANTED opens the scanner and DENIED asks again. BLOCKED asks again unless the user
        // chose never-show-again, in which case it points to the system settings; a null status
        // does nothing.
        when(cameraPermission){
            PermissionsManager.PermissionStatus.PERMISSION_GRANTED -> {
                _event.value = SendGeoEvent.OpenScanQr()
            }
            PermissionsManager.PermissionStatus.PERMISSION_DENIED -> {
                _event.value = SendGeoEvent.RequestCameraPermission()
            }
            PermissionsManager.PermissionStatus.PERMISSION_BLOCKED -> {
                if(!settingsRepository.getCameraRejected()){
                    _event.value = SendGeoEvent.RequestCameraPermission()
                }else{
                    _event.value = SendGeoEvent.RequestCameraPermissionThroughSettings()
                }
            }
            else -> {}
        }
    }

    fun onCalculatorClick() {
        _event.value = SendGeoEvent.OpenCalculator()
    }

    fun onOpenAdvancedSettingsClick() {
        // In-flight fetches and the timer are cancelled so a late result cannot overwrite the
        // manual mode, and manual values do not expire.
        mEstimatedJob?.cancel()
        mTxValuesJob?.cancel()
        _isRefreshingValues.value = false
        mStandardSend = false
        _expandedAdvancedSettings.value = true
        mTimerJob?.cancel()
        checkDataForSendGeo()
    }

    fun onCloseAdvancedSettingsClick() {
        _expandedAdvancedSettings.value = false
        mStandardSend = true
        // Manual values are wiped and the view is told to reset its fields, so standard mode
        // starts clean.
        mManuallyGasLimit = ""
        mManuallyGasPrice = ""
        _event.value = SendGeoEvent.ResetManualTraderValues()
        checkDataForSendGeo()
        // A refresh runs only if one has happened before, which requires a valid address at some
        // point.
        if (mAtLeastOneRefreshData) {
            refreshData()
        }
    }

    fun onTraderTypeClick(tag: String) {
        // An empty tag is ignored; the new tier needs a fresh estimate only when the address is
        // valid.
        if (tag.isNotEmpty()) {
            _txType.value = tag
            if (_validAddress.value == true) {
                _isRefreshingValues.value = true
                refreshData()
            }
        }
    }

    fun neverShowAgainCameraPermissionClick() {
        // Stored so that a later BLOCKED status sends the user to the system settings instead of
        // asking again.
        settingsRepository.setCameraRejected()
    }

    fun onTransactionPopupTypeAction(){
        // ERROR resets the status and refreshes, and SENDED opens the detail of the pending
        // receipt, leaving the status unchanged. Any other status does nothing, and the pin popup
        // flag is cleared in every case.
        when(mTransactionStatus){
            TransactionStatus.ERROR -> {
                mTransactionStatus = TransactionStatus.NONE
                refreshData()
            }
            TransactionStatus.SENDED -> {
                mTempTransactionReceipt?.let {
                    _event.value = SendGeoEvent.NavigateToTransactionDetail(it,address)
                }
            }
            else -> {}
        }
        onDismissPopup()
    }

    fun onDismissPopup(){
        mShowingPinPopup = false
    }

    /**
     * Entry point for the view after the timer-expired popup; it restarts the timer and fetches
     * new values.
     */
    fun refreshDataWhenTimerSendGeoExpired(){
        refreshData()
    }
}
