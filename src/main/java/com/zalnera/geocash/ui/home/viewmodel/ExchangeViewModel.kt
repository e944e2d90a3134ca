/*
 * Drives one swap screen that converts between BNB and GEO in the direction named by
 * swapDirection, from loading its settings to sending the signed swap. At startup it reads a
 * config document, checks the contract addresses and node URL, then starts a 60-second validity
 * timer and a chain of three coroutines: gas prices, then a swap quote, then a fee estimate, where
 * each step launches the next only on success. Any failure in the chain goes to
 * manageLoadDataError. User actions switch gas tiers, refresh, enter manual gas, or confirm with a
 * password, and results reach the view through LiveData fields and ExchangeEvent values.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.db.entity.Transaction
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.SwapData
import com.zalnera.geocash.data.model.TransactionValue
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.SwapGeoUseCase
import com.zalnera.geocash.ui.swap.ExchangeEvent
import com.zalnera.geocash.ui.swap.SwapGeoDirection
import com.zalnera.geocash.util.TOKEN_DECIMAL
import com.zalnera.geocash.util.getCurrentTimeStamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils

/**
 * amountInWithFee must be a decimal integer string, because getSwapData parses it with BigInteger.
 * swapDirection must be the exact name of a SwapGeoDirection constant, or valueOf throws during
 * init.
 */
class ExchangeViewModel(
    private val address: String,
    private val amountInWithFee: String,
    private val swapDirection: String,
    private val walletRepository: WalletRepository,
    private val transactionRepository: TransactionRepository,
    private val swapGeoUseCase: SwapGeoUseCase,
    private val walletManager: WalletManager
) : BaseViewModel() {

    /**
     * The chain jobs are kept so that onOpenAdvancedSettingsClick can cancel a chain that is still
     * running. The timer job is kept so that stopTimer can cancel it.
     */
    private var mTxValuesJob: Job? = null
    private var mSwapDataJob: Job? = null
    private var mEstimatedJob: Job? = null
    private var mTimerJob: Job? = null
    /**
     * Gas prices with the configured increment already added. The value is null until the first
     * successful fetch, and getGasPriceBasedOnTxType then returns "".
     */
    private var mTransactionValues: TransactionValue? = null
    /**
     * Stays 0.0 until the config loads. If the document has no slippage entry, it becomes 1.0.
     */
    private var slippage = 0.0

    //ui
    private val _txType: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the selected gas tier. "FAST_TX", "TRADER_TX" and "STANDAR_TX" each select a gas
     * price, and any other tag yields an empty price.
     */
    val txType: LiveData<String> = _txType

    private val _geoSwapDirection: MutableLiveData<SwapGeoDirection> = MutableLiveData()
    val geoSwapDirection: LiveData<SwapGeoDirection> = _geoSwapDirection

    private val _expandedAdvancedSettings: MutableLiveData<Boolean> = MutableLiveData(false)
    val expandedAdvancedSettings: LiveData<Boolean> = _expandedAdvancedSettings

    /**
     * Becomes true 60 seconds after the timer was last started, unless stopTimer runs first.
     */
    private val _expiredValidTimer: MutableLiveData<Boolean> = MutableLiveData(false)
    val expiredValidTimer: LiveData<Boolean> = _expiredValidTimer

    private val _isRefreshingValues: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRefreshingValues: LiveData<Boolean> = _isRefreshingValues

    private val _errorCalculatingValues: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorCalculatingValues: LiveData<Boolean> = _errorCalculatingValues

    /**
     * Gates both exchangeBnbGeoClick and initProcessExchangeTokens, so the swap can only be sent
     * while this is true.
     */
    private val _ableToExchange: MutableLiveData<Boolean> = MutableLiveData(false)
    val ableToExchange: LiveData<Boolean> = _ableToExchange

    private val _estimatedGasFee: MutableLiveData<String> = MutableLiveData()
    val estimatedGasFee: LiveData<String> = _estimatedGasFee

    private val _gasLimit: MutableLiveData<String> = MutableLiveData()
    val gasLimit: LiveData<String> = _gasLimit

    private val _textButton: MutableLiveData<GeoAmountSymbol> = MutableLiveData()
    val textButton: LiveData<GeoAmountSymbol> = _textButton

    private val _swapDataView: MutableLiveData<SwapData> = MutableLiveData()
    val swapDataView: LiveData<SwapData> = _swapDataView

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _swapDataLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val swapDataLoading: LiveData<Boolean> = _swapDataLoading

    private val _event: MutableLiveData<ExchangeEvent> = MutableLiveData()
    val event: LiveData<ExchangeEvent> = _event

    /**
     * When true, the swap uses the tier price and the estimated gas limit. When false, it uses the
     * two manual strings typed in advanced settings.
     */
    private var mStandardSend = true
    private var mManuallyGasPrice = ""
    private var mManuallyGasLimit = ""

    /**
     * A decimal integer string that is added to every tier price. An empty string means the prices
     * are left unchanged.
     */
    private var mGasPriceIncrement = ""

    private var mNodeUrl = ""
    private var mFeeRouterContractAddress = ""
    private var mGeoTokenContractAddress = ""
    private var mBnbContractAddress = ""

    /**
     * Replaced by each quote result. Before a quote is requested, only amountInWithFee is set on
     * it.
     */
    private var mSwapData: SwapData = SwapData()
    /**
     * The two token paths hold the same two addresses in opposite order, one list per direction.
     * They are filled only in getData, which runs once from init, so they never collect
     * duplicates.
     */
    private var bnbToGeoPath = arrayListOf<String>()
    private var geoToBnbPath = arrayListOf<String>()

    /**
     * Set only when a send reports "No confirmed tx", so the view can fetch the hash afterwards.
     */
    private var mTempTransactionHash: String = ""

    /**
     * Every LiveData gets its default before getData starts, so observers never see an unset flag
     * while the config loads.
     */
    init {
        _txType.value = "TRADER_TX"
        _geoSwapDirection.value = SwapGeoDirection.valueOf(swapDirection)
        _expandedAdvancedSettings.value = false
        _expiredValidTimer.value = false
        _isRefreshingValues.value = false
        _errorCalculatingValues.value = false
        _ableToExchange.value = false
        _isLoading.value = false
        _swapDataLoading.value = false
        _swapDataView.value = SwapData()
        _estimatedGasFee.value = ""
        _gasLimit.value = ""
        _txType.value = "TRADER_TX"
        // A placeholder with amount -1.0 until real values exist.
        _textButton.value = GeoAmountSymbol("", -1.0, "")
        getData()
    }

    private fun getData() {
        // A failed request or a document with no data both lead to the error state.
        walletRepository.getConfigDocument().addOnSuccessListener { data ->
            if (data.data == null) manageLoadDataError()
            data.data?.let {
                try {
                    mBnbContractAddress = it["bnb_contract_address"]?.toString() ?: ""
                    mFeeRouterContractAddress =
                        it["fee_router_contract_address"]?.toString() ?: ""
                    mGeoTokenContractAddress =
                        it["binance_contract_address"]?.toString() ?: ""
                    mNodeUrl = it["binance_node_url"]?.toString() ?: ""
                    slippage = it["slippage"]?.toString()?.toDouble() ?: 1.0
                    // The addresses are added to the paths before validation, so the paths are
                    // filled even when the check below fails.
                    bnbToGeoPath.add(mBnbContractAddress)
                    bnbToGeoPath.add(mGeoTokenContractAddress)
                    geoToBnbPath.add(mGeoTokenContractAddress)
                    geoToBnbPath.add(mBnbContractAddress)

                    mGasPriceIncrement = it["gas_price_increase"]?.toString() ?: ""

                    // The timer and the value chain start only if all three addresses are
                    // non-empty and valid per web3j and the node URL is a valid URL.
                    if (mBnbContractAddress.isNotEmpty() &&
                        mFeeRouterContractAddress.isNotEmpty() &&
                        mGeoTokenContractAddress.isNotEmpty() &&
                        WalletUtils.isValidAddress(mBnbContractAddress) &&
                        WalletUtils.isValidAddress(mFeeRouterContractAddress) &&
                        WalletUtils.isValidAddress(mGeoTokenContractAddress) &&
                        (URLUtil.isValidUrl(mNodeUrl))
                    ) {
                        initTimerData()
                        getExchangeValues()
                    } else {
                        manageLoadDataError()
                    }
                } catch (ex: Exception) {
                    manageLoadDataError()
                }
            }
        }.addOnFailureListener { manageLoadDataError() }
    }

    /**
     * Clears the expiry, error and ready flags before restarting the timer and the chain, so the
     * button stays disabled until a new estimate succeeds.
     */
    private fun refreshData() {
        _expiredValidTimer.value = false
        _errorCalculatingValues.value = false
        _ableToExchange.value = false
        initTimerData()
        getExchangeValues()
    }

    /**
     * The first link of the chain. It fetches the tier prices on IO and handles the result back in
     * the launch context, and on success it calls getSwapData.
     */
    private fun getExchangeValues() {
        _isRefreshingValues.value = true
        mTxValuesJob = launch {
            val response = withContext(Dispatchers.IO) {
                transactionRepository.getTransactionOperarationValues()
            }
            when (response) {
                is MainDataSourceResult.Success -> {
                    // Adds the increment to each tier price as a BigInteger. For example, fast
                    // "5000000000" plus "1000000000" gives "6000000000".
                    if (mGasPriceIncrement.isNotEmpty()) {
                        response.data.fast =
                            BigInteger(response.data.fast).add(BigInteger(mGasPriceIncrement))
                                .toString()
                        response.data.standard =
                            BigInteger(response.data.standard).add(BigInteger(mGasPriceIncrement))
                                .toString()
                        response.data.trader =
                            BigInteger(response.data.trader).add(BigInteger(mGasPriceIncrement))
                                .toString()
                    }
                    mTransactionValues = response.data
                    getSwapData()
                }
                is MainDataSourceResult.Error -> {
                    manageLoadDataError()
                }
            }
        }
    }

    /**
     * Throws NumberFormatException if amountInWithFee is not an integer string.
     */
    private fun getSwapData() {
        mSwapData.amountInWithFee = BigInteger(amountInWithFee)
        _swapDataLoading.value = true
        mSwapDataJob = launch {
            val response = withContext(Dispatchers.IO) {
                // The direction picks both the use-case call and the matching path.
                if (SwapGeoDirection.valueOf(swapDirection) == SwapGeoDirection.BNB_TO_GEO) {
                    swapGeoUseCase.calculateDataBnbToGeoMaxBnb(
                        address,
                        mFeeRouterContractAddress,
                        mSwapData.amountInWithFee,
                        slippage,
                        mNodeUrl,
                        bnbToGeoPath.toList()
                    )
                } else {
                    swapGeoUseCase.calculateDataGeoToBnbMaxGeo(
                        address,
                        mFeeRouterContractAddress,
                        mSwapData.amountInWithFee,
                        slippage,
                        mNodeUrl,
                        geoToBnbPath.toList()

                    )
                }
            }
            when (response) {
                is MainDataSourceResult.Success -> {
                    // The whole quote object is replaced, so the direction is written onto the new
                    // object before it is posted.
                    mSwapData = response.data
                    mSwapData.swapDirection = SwapGeoDirection.valueOf(swapDirection)
                    _swapDataView.postValue(mSwapData)
                    _swapDataLoading.postValue(false)
                    getFeeEstimatedData()
                }
                is MainDataSourceResult.Error -> {
                    _swapDataLoading.postValue(false)
                    manageLoadDataError()
                }
            }

        }
    }


    /**
     * Needs a finished quote, because it sends the quote's amountInWithFee and amountOutMin
     * together with the current tier price.
     */
    private fun getFeeEstimatedData() {
        mEstimatedJob = launch {
            val response = withContext(Dispatchers.IO) {
                swapGeoUseCase.getEstimatedSwapFee(
                    address,
                    mGeoTokenContractAddress,
                    mBnbContractAddress,
                    mFeeRouterContractAddress,
                    _geoSwapDirection.value!!,
                    mSwapData.amountInWithFee,
                    mSwapData.amountOutMin,
                    getGasPriceBasedOnTxType(),
                    mNodeUrl
                )
            }
            when (response) {
                is MainDataSourceResult.Success -> {
                    _isRefreshingValues.value = false
                    // In manual mode the button is enabled only when both manual fields are
                    // filled, whatever the estimate returned.
                    if (mStandardSend) _ableToExchange.value = true else checkManualExchangeGeo()
                    _estimatedGasFee.value = response.data.estimatedFeeGas
                    _gasLimit.value = response.data.estimatedGasLimit
                }
                is MainDataSourceResult.Error -> {
                    _ableToExchange.value = false
                    manageLoadDataError()
                }
            }
        }
    }

    /**
     * Stopping the timer keeps the expiry flag from firing on top of the error state. Clearing the
     * refreshing flag lets refreshButtonClick retry.
     */
    private fun manageLoadDataError() {
        stopTimer()
        _errorCalculatingValues.value = true
        _isRefreshingValues.value = false
    }

    /**
     * Each edit re-checks whether both manual values are present.
     */
    fun onGasLimitAdvancedSettingsChange(gasLimit: String) {
        mManuallyGasLimit = gasLimit
        checkManualExchangeGeo()
    }

    fun onGasPriceAdvancedSettingsChange(gasPrice: String) {
        mManuallyGasPrice = gasPrice
        checkManualExchangeGeo()
    }

    private fun checkManualExchangeGeo() {
        // Only checks that the fields are non-empty. For example, limit "21000" with price ""
        // gives false, and both filled gives true.
        _ableToExchange.value = mManuallyGasLimit.isNotEmpty() && mManuallyGasPrice.isNotEmpty()
    }

    /**
     * Returns "" for an unknown tag or before the tier prices have loaded.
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
     * Cancels the previous timer first, so only one countdown runs at a time.
     */
    private fun initTimerData() {
        stopTimer()
        mTimerJob = launch {
            delay(60000) // 1 minute
            // LiveData.value must be set on the main thread, hence the switch to Dispatchers.Main.
            withContext(Dispatchers.Main) {
                _expiredValidTimer.value = true
            }
        }
    }

    /**
     * Does nothing if no timer has started or it has already finished.
     */
    private fun stopTimer() {
        if (mTimerJob != null && mTimerJob!!.isActive) {
            mTimerJob!!.cancel()
        }
    }

    /**
     * An empty tag is ignored. A new tier changes the gas price used, so the quote and estimate
     * are fetched again.
     */
    fun onTraderTypeClick(tag: String) {
        if (tag.isNotEmpty()) {
            _txType.value = tag
            refreshData()
        }
    }

    fun refreshButtonClick() {
        // Ignored while a refresh is running. A null value also fails this check, though init sets
        // the value to false.
        if (_isRefreshingValues.value == false) {
            refreshData()
        }
    }

    /**
     * Cancelling the chain keeps a late estimate from re-enabling the button in standard mode. The
     * timer stops because manual values do not expire.
     */
    fun onOpenAdvancedSettingsClick() {
        mTxValuesJob?.cancel()
        mSwapDataJob?.cancel()
        mEstimatedJob?.cancel()
        mStandardSend = false
        _ableToExchange.value = false
        _expandedAdvancedSettings.value = true
        stopTimer()
    }

    /**
     * The event tells the view to clear its manual inputs, and the stored copies are emptied to
     * match before standard mode refreshes.
     */
    fun onCloseAdvancedSettingsClick() {
        _expandedAdvancedSettings.value = false
        _event.value = ExchangeEvent.ResetManualTraderValues()
        mManuallyGasLimit = ""
        mManuallyGasPrice = ""
        mStandardSend = true
        refreshData()
    }

    /**
     * Opens the confirmation popup only when the swap is allowed, and the password comes back
     * through onUserConfirmExchangeGeoBnb.
     */
    fun exchangeBnbGeoClick() {
        if (_ableToExchange.value == true) {
            _event.value = ExchangeEvent.ShowConfirmExchangeGeoPopup()
        }
    }

    /**
     * If no wallet is stored for the address, the path passed on is "". Because the check below
     * also requires the wallet, that case shows the wrong-password popup.
     */
    fun onUserConfirmExchangeGeoBnb(password: String) {
        launch {
            val wallet = walletRepository.getWalletFromAddressDDBB(address)
            val credentials = walletManager.generateCredentials(password, wallet?.path ?: "")
            withContext(Dispatchers.Main) {
                if (credentials != null && wallet != null) {
                    initProcessExchangeTokens(credentials)
                } else {
                    _event.value = ExchangeEvent.ShowWrongPasswordPopup()
                }
            }
        }
    }

    /**
     * Re-checks the ready flag, since it may have changed while the password popup was open.
     */
    private fun initProcessExchangeTokens(credentials: Credentials) {
        if (_ableToExchange.value == true) {
            _event.value = ExchangeEvent.HideCurrentPopup()
            _isLoading.value = true
            var gasPrice: String
            var gasLimit: String
            if (mStandardSend) {
                gasPrice = getGasPriceBasedOnTxType()
                // If no estimate has arrived, the gas limit falls back to "0".
                gasLimit = _gasLimit.value ?: "0"
            } else {
                gasPrice = mManuallyGasPrice
                gasLimit = mManuallyGasLimit
            }
            // Stopped so that the expiry flag cannot appear while the swap is in flight.
            stopTimer()

            launch {
                val response =
                    withContext(Dispatchers.IO) {
                        swapGeoUseCase.swapTokens(
                            address,
                            mGeoTokenContractAddress,
                            mBnbContractAddress,
                            mFeeRouterContractAddress,
                            _geoSwapDirection.value!!,
                            mSwapData.amountInWithFee,
                            mSwapData.amountOutMin,
                            mSwapData.optimalAmount,
                            gasPrice,
                            gasLimit,
                            mNodeUrl,
                            credentials
                        )
                    }
                when (response) {
                    is MainDataSourceResult.Success -> {
                        // A successful call can still carry an error string. The branches are
                        // tested in order and the first substring match wins, so a message that
                        // contains both "insufficient balance to pay for gas" and "out of gas"
                        // shows the balance popup.
                        if (response.data.error!!.isNotEmpty()) {
                            when {
                                // Keeps the hash so the view can follow up on the pending
                                // transaction through retrieveTempHashToLow.
                                response.data.error!!.contains("No confirmed tx") -> {
                                    mTempTransactionHash = response.data.hash!!
                                    _event.value = ExchangeEvent.ShowTransactionToLowPopup()
                                }
                                (response.data.error!!.contains("insufficient balance to pay for gas") ||
                                        response.data.error!!.contains("Error processing transaction request: exceeds block gas limit") ||
                                        response.data.error!!.contains("Error processing transaction request: insufficient funds for gas * price + value") ||
                                        response.data.error!!.contains("exceeds the configured cap")) -> {
                                    _event.value = ExchangeEvent.ShowNotEnoughBalanceTransactionErrorPopup()
                                }
                                response.data.error!!.contains("out of gas") ||
                                        response.data.error!!.contains("Error processing transaction request: intrinsic gas too low") -> {
                                    _event.value = ExchangeEvent.ShowOutOfGasTransactionErrorPopup()
                                }
                                response.data.error!!.contains("transaction underpriced") -> {
                                    _event.value = ExchangeEvent.ShowUnderpricedTransactionErrorPopup()
                                }
                                else -> {
                                    _event.value = ExchangeEvent.ShowTransactionErrorPopup()
                                }
                            }
                        } else {
                            // If there is no receipt, the block number is -1 and the hash is "".
                            val blockNumber =
                                response.data.txReceipt?.blockNumber?.toLong() ?: -1
                            val timeStamp = getCurrentTimeStamp()
                            val txHash =
                                response.data.txReceipt?.transactionHash ?: ""
                            // The sender is the contract of the input token: BNB for BNB_TO_GEO,
                            // and GEO otherwise.
                            val fromAddress =
                                if (swapDirection == SwapGeoDirection.BNB_TO_GEO.toString()) mBnbContractAddress else mGeoTokenContractAddress
                            val amount = response.data.optimalAmount.toString()

                            // Gas used and gas price are stored as -1 and the fee as empty, since
                            // the receipt fields are not read here.
                            val transaction = Transaction.to(
                                blockNumber = blockNumber,
                                timeStamp = timeStamp,
                                hash = txHash,
                                from = fromAddress,
                                to = address,
                                value = amount,
                                tokenDecimal = TOKEN_DECIMAL,
                                gasUsed = -1,
                                gasPrice = -1,
                                fee = "",
                                swapDirection = this@ExchangeViewModel.swapDirection
                            )
                            walletRepository.storeSkipCacheAddress(address)
                            // The token type passed on is the output token: GEO for BNB_TO_GEO,
                            // and BNB otherwise.
                            _event.value = ExchangeEvent.ProcessExchangeSuccessful(
                                transaction,
                                address,
                                if (_geoSwapDirection.value!! == SwapGeoDirection.BNB_TO_GEO) TokenType.GEO.toString() else TokenType.BNB.toString()
                            )
                        }
                        // Loading is cleared on every outcome of a completed call, including error
                        // popups.
                        _isLoading.postValue(false)
                    }
                    is MainDataSourceResult.Error -> {
                        _isLoading.postValue(false)
                        _event.postValue(ExchangeEvent.ShowGenericErrorPopup())
                    }
                }
            }
        }
    }

    /**
     * Returns "" until a send has reported "No confirmed tx".
     */
    fun retrieveTempHashToLow(): String {
        return mTempTransactionHash
    }

    /**
     * Only opens an informational popup and changes no swap state.
     */
    fun onMinimumReceivedTextClick() {
        _event.value = ExchangeEvent.ShowMinimumRweceivedPopup()
    }

    /**
     * Only opens an informational popup and changes no swap state.
     */
    fun onLiquidityTextClick() {
        _event.value = ExchangeEvent.ShowLiquidityPopup()
    }
}
