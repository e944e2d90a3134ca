/*
 * Runs the claim-rewards screen, from reading chain settings to submitting the claim. The config
 * document supplies the contract address, the node URL and a gas-price increment. With those, the
 * code fetches the gas-price tiers, estimates the claim fee and gas limit, and then lets the user
 * submit the claim, which goes through burnUseCase with credentials built from the private key.
 * State moves in a fixed order: getData must set mSmartContractAddress and mNodeUrl before
 * getTransactionValues runs, and getTransactionValues must store mTransactionValues before
 * getFeeEstimated reads the tier price. Outcomes reach the UI through LiveData flags and one-shot
 * ClaimRewardsEvent values.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.TransactionValue
import com.zalnera.geocash.data.model.response.ClaimSignatureResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.BurnUseCase
import com.zalnera.geocash.ui.home.event.ClaimRewardsEvent
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE
import com.zalnera.geocash.util.TOKEN_DECIMAL
import com.zalnera.geocash.util.getCurrentTimeStamp
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.toGeo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric
import java.math.BigInteger

/**
 * claimSignature1 supplies the claim amount, tx hash, message and first signature, and
 * claimSignature2 supplies only its signature. privateKey may start empty, in which case the user
 * is asked for a password and the key is filled in later.
 */
class ClaimRewardsViewModel(
    private val address: String,
    private val walletRepository: WalletRepository,
    private val claimSignature1: ClaimSignatureResponse,
    private val claimSignature2: ClaimSignatureResponse,
    private var privateKey: String,
    private val transactionRepository: TransactionRepository,
    private val settingsRepository: SettingsRepository,
    private val burnUseCase: BurnUseCase,
    private val walletManager: WalletManager
) : BaseViewModel() {

    /**
     * Set by initTimerData and cancelled by stopTimer, so at most one expiry countdown is tracked
     * at a time.
     */
    private var mTimerJob : Job? = null
    /**
     * Kept so refreshData and onOpenAdvancedSettingsClick can cancel an in-flight fetch before its
     * result overwrites newer state.
     */
    private var mTxValuesJob : Job? = null
    /**
     * Cancelled together with mTxValuesJob, for the same reason.
     */
    private var mEstimatedJob : Job? = null

    /**
     * Holds the gas tiers with mGasPriceIncrement already added. While it is null,
     * getGasPriceBasedOnTxType returns "".
     */
    private var mTransactionValues: TransactionValue? = null
    /**
     * When true, the gas limit comes from the estimate and the price from the selected tier. When
     * false, both come from the values the user typed.
     */
    private var mStandardSend = true
    private var mManuallyGasPrice = ""
    private var mManuallyGasLimit = ""
    /**
     * A decimal string added to every tier in getTransactionValues. An empty value skips the
     * addition.
     */
    private var mGasPriceIncrement = ""
    private var mSmartContractAddress = ""
    private var mNodeUrl = ""
    /**
     * The receipt built after a successful submission and passed to ProcessClaimedSuccessful.
     */
    private var mTempTransactionReceipt: Transaction? = null

    // region: ViewState params
    private val _txType = MutableLiveData<String>()
    /**
     * getGasPriceBasedOnTxType recognises only "STANDAR_TX", "TRADER_TX" and "FAST_TX"; any other
     * tag gives an empty gas price.
     */
    val txType: LiveData<String>
        get() = _txType

    private val _expandedAdvancedSettings = MutableLiveData<Boolean>()
    val expandedAdvancedSettings: LiveData<Boolean>
        get() = _expandedAdvancedSettings

    /**
     * Becomes true 60 seconds after initTimerData runs, and refreshData resets it to false.
     */
    private val _expiredValidTimer = MutableLiveData<Boolean>()
    val expiredValidTimer: LiveData<Boolean>
        get() = _expiredValidTimer

    /**
     * Both amount fields are derived from the same raw claimSignature1.tokensClaim, one through
     * scaleGeo and the other through toGeo.
     */
    private val _tokenClaims = MutableLiveData<GeoAmountSymbol>()
    val tokenClaims: LiveData<GeoAmountSymbol>
        get() = _tokenClaims

    private val _tokenClaimsBasedGeo = MutableLiveData<GeoAmountSymbol>()
    val tokenClaimsBasedGeo: LiveData<GeoAmountSymbol>
        get() = _tokenClaimsBasedGeo

    /**
     * True while the tier fetch and fee estimate are pending. refreshButtonClick is ignored while
     * it is true.
     */
    private val _isRefreshingValues = MutableLiveData<Boolean>()
    val isRefreshingValues: LiveData<Boolean>
        get() = _isRefreshingValues

    private val _errorCalculatingValues = MutableLiveData<Boolean>()
    val errorCalculatingValues: LiveData<Boolean>
        get() = _errorCalculatingValues

    /**
     * The gate that claimGeoClick and onUserConfirmClaimGeo both check before going further.
     */
    private val _ableToSendGeo = MutableLiveData<Boolean>()
    val ableToSendGeo: LiveData<Boolean>
        get() = _ableToSendGeo

    private val _estimatedGasFee = MutableLiveData<String>()
    val estimatedGasFee: LiveData<String>
        get() = _estimatedGasFee

    private val _gasLimit = MutableLiveData<String>()
    val gasLimit: LiveData<String>
        get() = _gasLimit

    private val _textButton = MutableLiveData<GeoAmountSymbol>()
    val textButton: LiveData<GeoAmountSymbol>
        get() = _textButton

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _event = MutableLiveData<ClaimRewardsEvent>()
    val event: LiveData<ClaimRewardsEvent>
        get() = _event


    /**
     * Every flag starts false, so the refresh button works at once. The countdown timer is not
     * started here; only refreshData starts it.
     */
    init {
        _txType.value = "TRADER_TX"
        _expandedAdvancedSettings.value = false
        _expiredValidTimer.value = false
        _isRefreshingValues.value = false
        _errorCalculatingValues.value = false
        _ableToSendGeo.value = false
        _isLoading.value = false
        // BigInteger(String) throws NumberFormatException if tokensClaim is not a decimal integer,
        // so the ViewModel cannot be built with such a value.
        _tokenClaims.value = scaleGeo(BigInteger(claimSignature1.tokensClaim))
        _tokenClaimsBasedGeo.value = toGeo(BigInteger(claimSignature1.tokensClaim))
        _estimatedGasFee.value = ""

        _gasLimit.value = ""

        _txType.value = "TRADER_TX"
        _textButton.value = GeoAmountSymbol("",-1.0,"")

        getData()
    }

    /**
     * Only a success listener is attached. If the snapshot data is null, nothing further happens
     * and no values are fetched.
     */
    private fun getData() {
        walletRepository.getConfigDocument()
            .addOnSuccessListener { documentSnapshot ->
                val data = documentSnapshot.data
                try {
                    if (data != null) {
                        mSmartContractAddress = data["partner_claim_contract_address"]?.toString() ?: ""
                        mNodeUrl = data["binance_node_url"]?.toString() ?: ""
                        mGasPriceIncrement = data["gas_price_increase"]?.toString() ?: ""
                        // Fetching goes ahead only when the contract address passes web3j's
                        // address check and the node URL passes URLUtil. Otherwise the screen
                        // shows the error state.
                        if ((mSmartContractAddress.isNotEmpty() &&
                                    WalletUtils.isValidAddress(mSmartContractAddress)) &&
                            URLUtil.isValidUrl(mNodeUrl)
                        ) {
                            getTransactionValues()
                        } else {
                            manageLoadDataError()
                        }
                    }
                } catch (e: Exception) {
                    manageLoadDataError()
                }
            }
    }

    /**
     * Returns the raw, unscaled amount string.
     */
    fun getTokenClaim() : String {
        return claimSignature1.tokensClaim
    }

    // User change a trasaction type
    fun onTraderTypeClick(tag: String) {
        // An empty tag is ignored. Any other tag is stored as is, even one that
        // getGasPriceBasedOnTxType does not know.
        if (tag.isNotEmpty()) {
            _txType.value = tag
            refreshData()
        }
    }

    /**
     * Cancels both pending jobs, clears the expired, error and send flags, and restarts the
     * 60-second timer before fetching again. It reuses the contract address and node URL that
     * getData stored.
     */
    private fun refreshData() {
        mTxValuesJob?.cancel()
        mEstimatedJob?.cancel()
        _expiredValidTimer.value = false
        _errorCalculatingValues.value = false
        _ableToSendGeo.value = false

        initTimerData()
        getTransactionValues()
    }

    // User click in refresh button
    fun refreshButtonClick() {
        // A null value also counts as busy here, but init sets the flag to false.
        if (_isRefreshingValues.value == false) {
            refreshData()
        }
    }

    /**
     * The jobs are cancelled and sending is disabled, so sending stays off until both manual
     * values are typed. The timer is stopped so the expiry flag does not fire while the user is
     * editing.
     */
    fun onOpenAdvancedSettingsClick() {
        mTxValuesJob?.cancel()
        mEstimatedJob?.cancel()

        mStandardSend = false
        _ableToSendGeo.value = false
        _expandedAdvancedSettings.value = true
        stopTimer()
    }

    /**
     * Clears the typed values, tells the UI to reset its fields and goes back to standard mode,
     * then refetches a fresh estimate.
     */
    fun onCloseAdvancedSettingsClick() {
        _expandedAdvancedSettings.value = false
        _event.value = ClaimRewardsEvent.ResetManualTraderValues()

        mManuallyGasLimit = ""
        mManuallyGasPrice = ""
        mStandardSend = true
        refreshData()
    }

    /**
     * Sets the refreshing flag before starting the job. The flag is cleared only when the estimate
     * succeeds or an error is handled.
     */
    private fun getTransactionValues() {
        _isRefreshingValues.value = true

        mTxValuesJob = launch {
            val result = withContext(Dispatchers.IO) {
                transactionRepository.getTransactionOperarationValues()
            }

            when (result) {
                is MainDataSourceResult.Success -> {
                    // The increment is added to each tier as a BigInteger and the result is stored
                    // back as text. For example, a fast tier of "5000000000" with an increment of
                    // "1000000000" becomes "6000000000". The result object is changed in place
                    // before it is stored.
                    if (mGasPriceIncrement.isNotEmpty()) {
                        result.data.fast = result.data.fast.toBigInteger()
                            .add(mGasPriceIncrement.toBigInteger()).toString()
                        result.data.standard = result.data.standard.toBigInteger()
                            .add(mGasPriceIncrement.toBigInteger()).toString()
                        result.data.trader = result.data.trader.toBigInteger()
                            .add(mGasPriceIncrement.toBigInteger()).toString()
                    }

                    mTransactionValues = result.data
                    getFeeEstimated()
                }
                is MainDataSourceResult.Error -> {
                    manageLoadDataError()
                }
            }
        }
    }

    /**
     * Estimation uses the gas price of the currently selected tier, so it must run after
     * mTransactionValues is set. Only success clears the refreshing flag and enables sending, in
     * manual mode only once both typed values are there.
     */
    private fun getFeeEstimated() {
        // The estimate is requested with the gas price of the currently selected tier, so changing
        // the tier requires a new estimate, which refreshData provides.
        mEstimatedJob = launch {
            val result = withContext(Dispatchers.IO) {
                burnUseCase.getEstimatedClaimFee(
                    address,
                    mSmartContractAddress,
                    getGasPriceBasedOnTxType(),
                    mNodeUrl,
                    claimSignature1.txHash,
                    claimSignature1.tokensClaim,
                    claimSignature1.msgHash.message,
                    claimSignature1.signature,
                    claimSignature2.signature
                )
            }

            when (result) {
                is MainDataSourceResult.Success -> {
                    _isRefreshingValues.value = false
                    // In manual mode, a successful estimate enables sending only if both typed
                    // values are already present.
                    if (mStandardSend) _ableToSendGeo.value = true else checkManualDataForSendGeo()
                    _estimatedGasFee.value = result.data.estimatedFeeGas
                    _gasLimit.value = result.data.estimatedGasLimit
                }
                is MainDataSourceResult.Error -> {
                    // On error, the estimated fee and gas limit keep whatever values they had
                    // before.
                    manageLoadDataError()
                }
            }
        }
    }

    /**
     * Stops the timer so the expiry flag is not also raised, shows the error state, and clears the
     * refreshing flag so the refresh button works again.
     */
    private fun manageLoadDataError() {
        stopTimer()
        _errorCalculatingValues.value = true
        _isRefreshingValues.value = false
    }

    fun onGasLimitAdvancedSettingsChange(gasLimit: String) {
        mManuallyGasLimit = gasLimit
        checkManualDataForSendGeo()
    }

    fun onGasPriceAdvancedSettingsChange(gasPrice: String) {
        mManuallyGasPrice = gasPrice
        checkManualDataForSendGeo()
    }

    private fun checkManualDataForSendGeo() {
        // Only non-emptiness is checked. Any text the user typed is passed unchanged to claimGeo
        // as the gas limit or price.
        _ableToSendGeo.value = (mManuallyGasLimit.isNotEmpty() && mManuallyGasPrice.isNotEmpty())
    }

    /**
     * Only opens the confirmation popup with the scaled amount. Submission happens in
     * onUserConfirmClaimGeo once the user confirms.
     */
    fun claimGeoClick() {
        if (_ableToSendGeo.value == true) {
            _event.value =
                ClaimRewardsEvent.ShowConfirmClaimGeoPopup(scaleGeo(BigInteger(claimSignature1.tokensClaim)))
        }
    }

    // User clicks in Send Payment and acknowledges confirmation dialog
    fun onUserConfirmClaimGeo() {
        // The gate is checked again, because this method is also reached after password entry.
        if (_ableToSendGeo.value == true) {
            // In standard mode, _ableToSendGeo becomes true only in the same step that sets
            // _gasLimit from the estimate, and init set _gasLimit to "". The !! therefore finds a
            // value.
            val gasLimit = if (mStandardSend) _gasLimit.value!! else mManuallyGasLimit
            val gasPrice =
                if (mStandardSend) {
                    getGasPriceBasedOnTxType()
                } else {
                    mManuallyGasPrice
                }

            // With no private key, the password popup is shown instead.
            // onUserConfirmAgainGenerateCredentials then fills in the key and calls this method
            // again.
            if (privateKey.isNotEmpty()) {
                _isLoading.value = true
                launch {
                    // If credentials come back null, the run block below shows the generic error
                    // and hides the loader.
                    val credentials = walletManager.generateCredentials(privateKey)
                    credentials?.let {
                        // Call API
                        val result = withContext(Dispatchers.IO) {
                            burnUseCase.claimGeo(
                                mNodeUrl,
                                credentials,
                                mSmartContractAddress,
                                gasPrice,
                                gasLimit,
                                claimSignature1.txHash,
                                claimSignature1.tokensClaim,
                                claimSignature1.msgHash.message,
                                claimSignature1.signature,
                                claimSignature2.signature
                            )
                        }

                        when (result) {
                            is MainDataSourceResult.Error -> {
                                _isLoading.value = false
                                _event.value = ClaimRewardsEvent.ShowTransactionErrorPopup()
                            }
                            is MainDataSourceResult.Success -> {
                                // Check if txHas it's OK
                                val response = result.data
                                // A non-null txHash means the node accepted the transaction. Any
                                // error text is then ignored.
                                if (response.txHash != null) {

                                    // Reset cache gas values from pendingBurn
                                    transactionRepository.cacheInPrefPendingBurnAmount("")

                                    // The receipt has -1 in its numeric slots and empty strings in
                                    // the last two text fields. It records the contract as sender
                                    // and this wallet as receiver.
                                    mTempTransactionReceipt = Transaction.to(
                                        -1,
                                        getCurrentTimeStamp(),
                                        response.txHash,
                                        mSmartContractAddress,
                                        address,
                                        claimSignature1.tokensClaim,
                                        TOKEN_DECIMAL,
                                        -1,
                                        -1,
                                        "",
                                        "")

                                    // Try 3 times to refresh pendingBurn resource
                                    for (idx in 0..2) {
                                        Log.d("ClaimRewardsViewModel", "Delaying: 10000 ms")
                                        delay(10000)
                                        try {
                                            val pendingBurnResponse = walletRepository.getPendingBurnDataAsync(address).await()
                                            if (pendingBurnResponse.result.burnData.isNotEmpty() && pendingBurnResponse.result.burnData[0].txHash == null) {
                                                Log.d("ClaimRewardsViewModel", "::: Confirmed pendingBurn claimed :::")
                                                break
                                            }
                                        } catch (e: Exception) {
                                            break
                                        }
                                    }

                                    // The wallet data is resynced whatever the polling result was.
                                    walletRepository.fetchFromRemoteAndSyncWithDDBB()

                                    // Set on the main settings to show a rate dialog after claim process
                                    settingsRepository.setShowRateAfterClaimProcess(true)

                                    if (mTempTransactionReceipt != null) {
                                        _event.value = ClaimRewardsEvent.ProcessClaimedSuccessful(
                                            mTempTransactionReceipt!!,
                                            address
                                        )
                                    } else {
                                        _isLoading.value = false
                                        _event.value = ClaimRewardsEvent.ShowTransactionErrorPopup()
                                    }

                                    return@launch
                                }

                                // An empty error string with no txHash gets the generic popup. A
                                // null error falls through to the else branch of the when below.
                                if (response.error?.isEmpty() == true) {
                                    _isLoading.value = false
                                    _event.value = ClaimRewardsEvent.ShowTransactionErrorPopup()
                                    return@launch
                                }

                                // Controlled errors
                                _isLoading.value = false
                                // Branches are tested in order and matched by substring in the
                                // node's error text. For example, "exceeds block gas limit" maps
                                // to the not-enough-balance popup, not the out-of-gas one.
                                when {
                                    response.error?.contains("insufficient balance to pay for gas") == true ||
                                            response.error?.contains("Error processing transaction request: exceeds block gas limit") == true ||
                                            response.error?.contains("Error processing transaction request: insufficient funds for gas * price + value") == true -> {
                                        // Popup Not enough balance
                                        _event.value =
                                            ClaimRewardsEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                                    }
                                    response.error?.contains("exceeds the configured cap") == true -> {
                                        // Popup Not enough balance
                                        _event.value =
                                            ClaimRewardsEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                                    }
                                    response.error?.contains("out of gas") == true ||
                                            response.error?.contains("Error processing transaction request: intrinsic gas too low") == true -> {
                                        // Popup Out of gas popup
                                        _event.value =
                                            ClaimRewardsEvent.ShowOutOfGasTransactionErrorPopup()
                                    }
                                    response.error?.contains("transaction underpriced") == true -> {
                                        _event.value =
                                            ClaimRewardsEvent.ShowUnderpricedTransactionErrorPopup()
                                    }
                                    else ->
                                        _event.value =
                                            ClaimRewardsEvent.ShowTransactionErrorPopup()
                                }
                            }
                        }
                    } ?: run {
                        _isLoading.value = false
                        _event.value = ClaimRewardsEvent.ShowTransactionErrorPopup()
                    }
                }
            } else {
                _event.value = ClaimRewardsEvent.ShowCredentialsPopup()
            }
        }
    }

    // User confirm again to generate Credentials with password value
    fun onUserConfirmAgainGenerateCredentials(password: String) {
        // The credentials are rebuilt from the password and the wallet's stored path, using ""
        // when no wallet row exists for this address.
        launch {
            val walletAddressEntity = walletRepository.getWalletFromAddressDDBB(address)
            val credentials = walletManager.generateCredentials(password, walletAddressEntity?.path ?: "")
            withContext(Dispatchers.Main) {
                // A missing wallet row counts as a wrong password, even if credentials could be
                // built.
                if (credentials != null && walletAddressEntity != null) { // OK
                    // The key is stored as hex with no prefix, zero-padded to PRIVATE_KEY_SIZE.
                    // This lets the retry below pass the non-empty check and use the key directly.
                    privateKey =
                        Numeric.toHexStringNoPrefixZeroPadded(credentials.ecKeyPair.privateKey, PRIVATE_KEY_SIZE)
                    _event.value = ClaimRewardsEvent.HideCurrentPopup()
                    onUserConfirmClaimGeo()

                } else { // Error ! Show again wrong password popup
                    _event.value = ClaimRewardsEvent.ShowWrongPasswordPopup()
                }
            }
        }
    }

    /**
     * Returns the stored tier price for the selected tag, or "" when the tag is unknown, the tiers
     * are not loaded yet, or txType is null.
     */
    private fun getGasPriceBasedOnTxType() : String {
        _txType.value?.let {
            return when (it) {
                "STANDAR_TX" -> {
                    mTransactionValues?.standard ?: ""
                }
                "TRADER_TX" -> {
                    mTransactionValues?.trader ?: ""
                }
                "FAST_TX" -> {
                    mTransactionValues?.fast ?: ""
                }
                else -> {
                    ""
                }
            }
        } ?: run {
            return ""
        }
    }

    /**
     * Cancels any running countdown first, so that repeated refreshes keep only one 60-second
     * timer.
     */
    private fun initTimerData() {
        stopTimer()
        mTimerJob =
            launch {
                delay(60000)
                withContext(Dispatchers.Main) {
                    _expiredValidTimer.value = true
                }
            }
    }

    /**
     * Cancelling does not reset _expiredValidTimer; only refreshData clears it.
     */
    private fun stopTimer() {
        mTimerJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }
}
