/*
 * Drives a screen that approves a token allowance for a fee-router contract from one hot wallet.
 * On creation it reads a config document for two contract addresses, a node URL and a gas
 * increment. It then loads the wallet, fetches gas price tiers and asks the use case for a fee and
 * gas-limit estimate, in that order. Estimates count as valid for one minute; after that
 * expiredValidTimer is set and a refresh restarts the same chain. Approving goes through a confirm
 * popup, then a password check that builds credentials, then the approve call, whose string result
 * is mapped to events.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.TransactionValue
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.SwapGeoUseCase
import com.zalnera.geocash.ui.swap.event.ApproveAllowanceEvent
import com.zalnera.geocash.util.isHashString
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils

/**
 * The address is used twice: to read the wallet shown on screen, and to load the stored wallet
 * whose path signs the approval.
 */
class ApproveAllowanceViewModel(
    val address: String,
    private val swapGeoUseCase: SwapGeoUseCase,
    private val walletRepository: WalletRepository,
    private val transactionRepository: TransactionRepository,
    private val walletManager: WalletManager
) : BaseViewModel() {

    private val _selectedWallet = MutableLiveData<Wallet?>()
    val selectedWallet: LiveData<Wallet?> get() = _selectedWallet
    private val _estimatedGasFee = MutableLiveData<String>()
    val estimatedGasFee: LiveData<String> get() = _estimatedGasFee
    private val _gasLimit = MutableLiveData<String>()
    val gasLimit: LiveData<String> get() = _gasLimit
    private val _ableToApprove = MutableLiveData<Boolean>()
    val ableToApprove: LiveData<Boolean> get() = _ableToApprove
    private val _isRefreshingValues = MutableLiveData<Boolean>()
    val isRefreshingValues: LiveData<Boolean> get() = _isRefreshingValues
    private val _expiredValidTimer = MutableLiveData<Boolean>()
    val expiredValidTimer: LiveData<Boolean> get() = _expiredValidTimer
    private val _errorCalculatingValues = MutableLiveData<Boolean>()
    val errorCalculatingValues: LiveData<Boolean> get() = _errorCalculatingValues
    private val _expandedAdvancedSettings = MutableLiveData<Boolean>()
    val expandedAdvancedSettings: LiveData<Boolean> get() = _expandedAdvancedSettings
    private val _txType = MutableLiveData<String>()
    val txType: LiveData<String> get() = _txType
    private val _event = MutableLiveData<ApproveAllowanceEvent>()
    val event: LiveData<ApproveAllowanceEvent> get() = _event
    /**
     * These three jobs are kept so that opening advanced settings can cancel work still in flight.
     */
    private var mTimerJob: Job? = null
    private var mTxValuesJob: Job? = null
    private var mEstimatedJob: Job? = null
    /**
     * These are the price tiers after the increment is added. The field stays null until the first
     * fetch succeeds, and until then getGasPriceBasedOnTxType yields "".
     */
    private var mTransactionValues: TransactionValue? = null
    /**
     * True means the estimated values are used; false means the user's manual gas values from
     * advanced settings are used.
     */
    private var mStandardSend = true
    private var mManuallyGasPrice = ""
    private var mManuallyGasLimit = ""

    private var mTokenSmartContractAddress = ""
    private var mFeeRouterContractAddress = ""
    private var mNodeUrl = ""
    /**
     * Set by every refreshData call. Closing advanced settings reads it to decide between a full
     * refetch and only restarting the timer.
     */
    var mAtLeastOneRefreshData = false
    private var mGasPriceIncrement = ""
    /**
     * True from the approve click until onDismissPopup. Only during that span does timer expiry
     * also emit a popup event.
     */
    private var mShowingPinPopup = false

    /**
     * TRADER_TX is the default tier, so the first estimate is priced with the trader gas price.
     */
    init {
        _selectedWallet.value = null
        _isRefreshingValues.value = false
        _ableToApprove.value = false
        _expiredValidTimer.value = false
        _expandedAdvancedSettings.value = false
        _errorCalculatingValues.value = false
        _estimatedGasFee.value = ""
        _gasLimit.value = ""
        _txType.value = "TRADER_TX"

        getData()
    }

    private fun getData() {
        walletRepository.getConfigDocument().addOnSuccessListener {
            val data = it.data
            if (data != null) {
                try {
                    // Missing keys become empty strings, which fail the checks below and lead to
                    // the generic error event.
                    mTokenSmartContractAddress =
                        (data["binance_contract_address"] ?: "").toString()
                    mFeeRouterContractAddress =
                        (data["fee_router_contract_address"] ?: "").toString()
                    mNodeUrl = (data["binance_node_url"] ?: "").toString()
                    mGasPriceIncrement =
                        (data["gas_price_increase"] ?: "").toString()
                    // Wallet and gas work starts only when both addresses are non-empty and valid
                    // and the node URL is valid; otherwise the generic error event is sent.
                    if (mTokenSmartContractAddress.isNotEmpty()
                        && mFeeRouterContractAddress.isNotEmpty()
                        && WalletUtils.isValidAddress(mTokenSmartContractAddress)
                        && WalletUtils.isValidAddress(mFeeRouterContractAddress)
                        && URLUtil.isValidUrl(mNodeUrl)
                    ) {
                        getWalletsData()
                    } else {
                        manageApproveError()
                    }
                } catch (e: Exception) {
                    manageApproveError()
                }
            }
        }
    }

    private fun initTimerData() {
        // Cancelling first keeps a single timer. Since getFeeEstimated calls this again on
        // success, the minute ends up counted from when the estimate arrived.
        stopTimer()
        // Estimated values expire after one minute
        mTimerJob = launch {
            delay(60000L)
            // LiveData values are set on the main thread.
            withContext(Dispatchers.Main) {
                _expiredValidTimer.value = true
                if (mShowingPinPopup) {
                    _event.value = ApproveAllowanceEvent.ShowTimerExpiredApprovePopup()
                }
            }
        }
    }

    private fun stopTimer() {
        if (mTimerJob != null && mTimerJob!!.isActive) {
            mTimerJob!!.cancel()
        }
    }

    private fun getWalletsData() {
        // The wallet is read first so that getFeeEstimated can use its address as the sender.
        retrieveWalletsData()
        getApproveValues()
    }

    private fun retrieveWalletsData() {
        val hotWallet = walletRepository.getWallet(address)

        if (hotWallet != null) {
            _selectedWallet.value = hotWallet
        }
    }

    private fun getApproveValues() {
        // While this flag is true, approve stays disabled and manual refresh clicks are ignored,
        // until the estimate succeeds or either call fails.
        _isRefreshingValues.value = true
        mTxValuesJob = launch {
            val response = withContext(Dispatchers.IO) {
                transactionRepository.getTransactionOperarationValues()
            }
            if (response is MainDataSourceResult.Success) {
                // Raise every gas price by the configured increment
                if (mGasPriceIncrement.isNotEmpty()) {
                    response.data.fast = (BigInteger(response.data.fast) + BigInteger(
                        mGasPriceIncrement
                    )).toString()
                    response.data.standard = (BigInteger(response.data.standard) + BigInteger(
                        mGasPriceIncrement
                    )).toString()
                    response.data.trader = (BigInteger(response.data.trader) + BigInteger(
                        mGasPriceIncrement
                    )).toString()
                }
                mTransactionValues = response.data
                getFeeEstimated()
            } else if (response is MainDataSourceResult.Error) {
                // Stopping the timer here keeps expiry from firing for values that were never
                // obtained.
                stopTimer()
                _errorCalculatingValues.value = true
                _isRefreshingValues.value = false
            }
        }
    }

    private fun getFeeEstimated() {
        mEstimatedJob = launch {
            val response = withContext(Dispatchers.IO) {
                // With no selected wallet the estimate is requested with an empty sender.
                val from = (if (_selectedWallet.value?.address.isNullOrEmpty()) {
                    ""
                } else {
                    _selectedWallet.value?.address.toString()
                })
                swapGeoUseCase.getEstimatedApproveFee(
                    from,
                    mTokenSmartContractAddress,
                    mFeeRouterContractAddress,
                    getGasPriceBasedOnTxType(),
                    mNodeUrl
                )
            }
            if (response is MainDataSourceResult.Success) {
                _estimatedGasFee.value = response.data?.estimatedFeeGas
                _gasLimit.value = response.data?.estimatedGasLimit
                _isRefreshingValues.value = false
                _errorCalculatingValues.value = false
                // Only a successful estimate restarts the validity timer and re-evaluates whether
                // approve can be enabled.
                initTimerData()
                checkDataForSendGeo()
            } else if (response is MainDataSourceResult.Error) {
                stopTimer()
                _isRefreshingValues.value = false
                _errorCalculatingValues.value = true
            }
        }
    }

    private fun getGasPriceBasedOnTxType(): String {
        // A null tier returns "" at once. An unknown tag, or price tiers not yet loaded, also
        // yield "". The recognised tags are "FAST_TX", "STANDAR_TX" and "TRADER_TX".
        return when (_txType.value ?: return "") {
            "FAST_TX" -> {
                mTransactionValues?.fast
            }
            "STANDAR_TX" -> {
                mTransactionValues?.standard
            }
            "TRADER_TX" -> {
                mTransactionValues?.trader
            }
            else -> {
                ""
            }
        } ?: ""
    }

    /**
     * Manual values are only tested for emptiness here; they are parsed as numbers only when
     * approve runs.
     */
    fun onGasLimitAdvancedSettingsChange(gasLimit: String) {
        mManuallyGasLimit = gasLimit
        checkDataForSendGeo()
    }

    fun onGasPriceAdvancedSettingsChange(gasPrice: String) {
        mManuallyGasPrice = gasPrice
        checkDataForSendGeo()
    }

    /**
     * For example, manual mode with limit "60000" and price "" gives false. Once the price is "5"
     * and nothing is refreshing, it gives true.
     */
    private fun checkDataForSendGeo() {
        // Approve is enabled in standard mode without an estimate error, or in manual mode once
        // both gas limit and gas price are non-empty. It is never enabled while values are
        // refreshing. The `!!` relies on init having set the refreshing flag.
        _ableToApprove.value = ((mStandardSend && _errorCalculatingValues.value != true) || (!mStandardSend && mManuallyGasLimit.isNotEmpty() && mManuallyGasPrice.isNotEmpty())) && !_isRefreshingValues.value!!
    }

    /**
     * The error and expired flags are cleared and approve is disabled until the new estimate
     * re-enables it through checkDataForSendGeo.
     */
    private fun refreshData() {
        _expiredValidTimer.value = false
        _errorCalculatingValues.value = false
        _ableToApprove.value = false
        mAtLeastOneRefreshData = true
        initTimerData()
        getApproveValues()
    }

    private fun initProcessApproveAllowance(credentials: Credentials) {
        // The timer is stopped so expiry cannot raise its popup while the approval is being sent.
        stopTimer()
        approve(credentials)
    }

    private fun approve(credentials: Credentials) {
        var gasPrice = ""
        var gasLimit = ""
        // In standard mode an empty estimated gas limit falls back to "0". The gas price then
        // comes from the selected tier.
        if (!mStandardSend) {
            gasPrice = mManuallyGasPrice
            gasLimit = mManuallyGasLimit
        } else {
            gasPrice = getGasPriceBasedOnTxType()
            gasLimit = (_gasLimit.value?.takeIf { it.isNotEmpty() } ?: "0")
        }
        launch {
            val response = withContext(Dispatchers.IO) {
                swapGeoUseCase.approveAllowance(
                    mFeeRouterContractAddress,
                    mTokenSmartContractAddress,
                    BigInteger(gasLimit),
                    BigInteger(gasPrice),
                    mNodeUrl,
                    credentials
                )
            }
            if (response is MainDataSourceResult.Success) {
                // Null or empty data means a generic error. Otherwise the substrings are checked
                // in order and the first match wins. Only a string accepted by isHashString counts
                // as confirmed; any other text gets the generic error.
                if (response.data.isNullOrEmpty()) {
                    _event.value =  ApproveAllowanceEvent.ShowApproveGenericError()
                } else {
                    if (response.data!!.contains("No confirmed tx")) {
                        _event.value =  ApproveAllowanceEvent.ShowApproveGenericError()
                    } else if (response.data!!.contains("insufficient balance to pay for gas") || response.data!!.contains(
                            "Error processing transaction request: exceeds block gas limit"
                        ) ||
                        response.data!!.contains("Error processing transaction request: insufficient funds for gas * price + value") || response.data!!.contains(
                            "exceeds the configured cap"
                        )
                    ) {
                        _event.value =  ApproveAllowanceEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                    } else if (response.data!!.contains("out of gas") || response.data!!.contains(
                            "Error processing transaction request: intrinsic gas too low"
                        )
                    ) {
                        _event.value =  ApproveAllowanceEvent.ShowOutOfGasTransactionErrorPopup()
                    } else if (response.data!!.contains("transaction underpriced")) {
                        _event.value =  ApproveAllowanceEvent.ShowUnderpricedTransactionErrorPopup()
                    } else if (response.data?.let { isHashString(it) } == true) {
                        _event.value =  ApproveAllowanceEvent.ApproveAllowanceConfirmed()
                    } else {
                        _event.value =  ApproveAllowanceEvent.ShowApproveGenericError()
                    }
                }
            } else if (response is MainDataSourceResult.Error) {
                _event.value =  ApproveAllowanceEvent.ShowApproveGenericError()
            }
        }
    }

    private fun manageApproveError() {
        _event.value =  ApproveAllowanceEvent.ShowApproveGenericError()
    }

    fun clickOnRefreshData() {
        // Clicks are ignored while a fetch runs, including one started by a tier change.
        if (_isRefreshingValues.value == false) {
            refreshData()
        }
    }

    fun approveButtonClick() {
        // Nothing happens unless approve is currently allowed. The flag set here lets an expiring
        // timer show its popup over the confirm step.
        if (_ableToApprove.value == true) {
            mShowingPinPopup = true
            _event.value = ApproveAllowanceEvent.ShowConfirmPopupApproveAllowance()
        }
    }

    fun onConfirmPasswordClick(password: String) {
        // The loading popup is shown before the database read and the credential work.
        _event.value = ApproveAllowanceEvent.ShowLoadingPopup()
        launch {
            // The wallet is reloaded from the database to get its derivation path. A null wallet,
            // or credentials that fail to build from the password and path, both lead to the
            // wrong-password popup.
            val hotWallet = walletRepository.getWalletFromAddressDDBB(address)
            val hotWalletPath = hotWallet?.path.orEmpty()
            val credentials = walletManager.generateCredentials(password, hotWalletPath)
            withContext(Dispatchers.Main) {
                if (credentials != null && hotWallet != null) {
                    initProcessApproveAllowance(credentials)
                } else {
                    _event.value =  ApproveAllowanceEvent.ShowWrongPasswordPopup()
                }
            }

        }
    }

    fun onOpenAdvancedSettingsClick() {
        // Pending fetches are cancelled so a late result cannot overwrite the refreshing or
        // approve flags after the switch to manual mode. Cancelling a finished job has no effect.
        if (mEstimatedJob != null) {
            mEstimatedJob!!.cancel()
        }
        if (mTxValuesJob != null) {
            mTxValuesJob!!.cancel()
        }
        // Clearing the refreshing flag lets the manual values enable approve right away.
        _isRefreshingValues.value = false
        mStandardSend = false
        _expandedAdvancedSettings.value = true
        // Manual values do not expire, so the validity timer is cancelled.
        if (mTimerJob != null) {
            mTimerJob!!.cancel()
        }
        checkDataForSendGeo()
    }

    fun onCloseAdvancedSettingsClick() {
        _expandedAdvancedSettings.value = false
        mStandardSend = true
        mManuallyGasLimit = ""
        mManuallyGasPrice = ""
        // The UI is told to clear its manual fields so they match the emptied values held here.
        _event.value = ApproveAllowanceEvent.ResetManualTraderValues()
        checkDataForSendGeo()
        // If any refresh has happened, the values are fetched again. Otherwise only the timer
        // restarts, keeping the estimate loaded at creation.
        if (mAtLeastOneRefreshData) {
            refreshData()
        } else {
            initTimerData()
        }
    }

    fun onApproveAllowanceVelocityClick(tag: String) {
        // An empty tag is ignored. Otherwise the tag becomes the tier that
        // getGasPriceBasedOnTxType prices, and a fresh fetch follows.
        if (tag.isNotEmpty()) {
            _txType.value = tag
            _isRefreshingValues.value = true
            refreshData()
        }
    }

    fun onDismissPopup() {
        // After dismissal, timer expiry only sets expiredValidTimer and sends no popup event.
        mShowingPinPopup = false
    }

    fun refreshDataWhenTimerSendGeoExpired() {
        // Unlike clickOnRefreshData, this entry point starts a refresh even while values are
        // already refreshing.
        refreshData()
    }
}
