/*
 * Runs a two-field swap screen between BNB and GEO. It reads contract addresses, a node URL,
 * slippage and a gas setting from a config document, then loads the wallet balances and minimum
 * swap amounts, and exposes balances, busy flags, a button state and UI events as LiveData.
 * Editing the top field (amount to send) or the bottom field (amount to receive) resets mSwapData
 * and starts one cancellable quote job. Each result replaces mSwapData and feeds the allowance and
 * quantity checks that set conditions. mSwapDirection picks the balance, minimum, path and
 * use-case call at every step, and nothing is quoted until getData has filled the config fields.
 */
package com.zalnera.geocash.ui.swap

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.data.model.SwapData
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.SwapGeoUseCase
import com.zalnera.geocash.util.AmountPrecission
import com.zalnera.geocash.util.convertBigDecimalToBaseTokenString
import com.zalnera.geocash.util.convertBigIntToBaseTokenString
import com.zalnera.geocash.util.convertToGeoBigInt
import com.zalnera.geocash.util.scaleBnb
import com.zalnera.geocash.util.scaleGeo
import java.math.BigInteger
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.WalletUtils

/**
 * address is the wallet whose balances, allowance and minimums are requested; mSelectedWallet is
 * looked up with it once balances arrive.
 */
class SwapGeoViewModel(
    val address: String,
    val walletRepository: WalletRepository,
    val swapGeoUseCase: SwapGeoUseCase,
    val walletManager: WalletManager,
) : BaseViewModel() {

    /**
     * balanceFrom holds the scaled balance of the token being sent and balanceTo that of the token
     * received; checkWalletBalances swaps them when the direction changes.
     */
    private val _balanceFrom = MutableLiveData<GeoAmountSymbol>()
    val balanceFrom: LiveData<GeoAmountSymbol> = _balanceFrom
    private val _balanceTo = MutableLiveData<GeoAmountSymbol>()
    val balanceTo: LiveData<GeoAmountSymbol> = _balanceTo
    /**
     * Both flags are set by checkFromAmountWithWalletBalance and read only by
     * onSwapApproveButtonClick to decide whether to shake the input box.
     */
    private var mAmountBiggerThanBalance: Boolean = false
    private var mAmountLowerThanMinimum: Boolean = false
    /**
     * Holds the one pending quote so that a new edit or a zero amount can cancel it before
     * starting another.
     */
    private var mOperatorJob: Job? = null
    /**
     * calculatingTo is true while a quote for the bottom field is pending after a top-field edit,
     * and calculatingFrom is the reverse; while either is true the direction cannot be flipped.
     */
    private val _calculatingTo = MutableLiveData<Boolean>()
    val calculatingTo: LiveData<Boolean> = _calculatingTo
    private val _calculatingFrom = MutableLiveData<Boolean>()
    val calculatingFrom: LiveData<Boolean> = _calculatingFrom
    private val _conditions = MutableLiveData<SwapGeoConditions>()
    val conditions: LiveData<SwapGeoConditions> = _conditions
    /**
     * Current quote; amountInWithFee and optimalAmount are integers in the same units as the
     * wallet balance strings they are compared with.
     */
    private var mSwapData: SwapData = SwapData()
    /**
     * Stays true until checkWalletBalances receives two non-empty balance strings.
     */
    private var mLoadingBalances: Boolean = true
    val isLoadingBalances: Boolean get() = mLoadingBalances

    /**
     * TO_APPROVE asks for a token allowance first, TO_EXCHANGE enables the swap, and
     * TO_EXCHANGE_NO_CONDITIONS leaves the button disabled.
     */
    enum class SwapGeoConditions {
        TO_APPROVE, TO_EXCHANGE_NO_CONDITIONS, TO_EXCHANGE
    }

    private val _event = MutableLiveData<SwapGeoEvent>()
    val event: LiveData<SwapGeoEvent> = _event
    /**
     * Stays 0.0 until the config loads; a config without the key gives 1.0 instead.
     */
    private var slippage = 0.0
    /**
     * The config fields below stay empty until getData succeeds.
     */
    private var mGeoTokenContractAddress = ""
    private var mFeeRouterContractAddress = ""
    private var mBnbContractAddress = ""
    /**
     * Two-element routes filled once in getData; bnbToGeoPath lists BNB then GEO and geoToBnbPath
     * the reverse. Each quote passes a toList copy.
     */
    private var bnbToGeoPath: ArrayList<String> = arrayListOf()
    private var geoToBnbPath: ArrayList<String> = arrayListOf()
    private var mNodeUrl = ""
    private var mGasPriceIncrement = ""
    private var mFeeMaxBalanceMargin = ""
    /**
     * Both minimums are zero until loadMinimumSwapQuantities succeeds, so checks made before that
     * accept any positive amount as meeting the minimum.
     */
    private var mMinGeoSwapAmount = BigInteger.ZERO
    private var mMinBnbSwapAmount = BigInteger.ZERO

    var mSwapDirection: SwapGeoDirection = SwapGeoDirection.BNB_TO_GEO
    /**
     * Null until loadDataWallet runs; every read falls back to "" or "0".
     */
    private var mSelectedWallet: Wallet? = null

    /**
     * Defaults are set before getData so observers see non-null values and the button starts
     * disabled.
     */
    init {
        _conditions.value = SwapGeoConditions.TO_EXCHANGE_NO_CONDITIONS
        _balanceFrom.value = GeoAmountSymbol()
        _balanceTo.value = GeoAmountSymbol()
        _calculatingTo.value = false
        _calculatingFrom.value = false
        getData()
    }

    private fun getData() {
        walletRepository.getConfigDocument().addOnSuccessListener {
            val data = it.data
            data?.let {
                try {
                    mGeoTokenContractAddress = data["binance_contract_address"]?.toString() ?: ""
                    mBnbContractAddress = data["bnb_contract_address"]?.toString() ?: ""
                    mFeeRouterContractAddress =
                        data["fee_router_contract_address"]?.toString() ?: ""
                    mNodeUrl = data["binance_node_url"]?.toString() ?: ""
                    slippage = data["slippage"]?.toString()?.toDouble() ?: 1.0
                    mFeeMaxBalanceMargin = data["fee_max_balance_margin"]?.toString() ?: ""
                    // The BNB address is put into the paths without the address check applied to
                    // the GEO token and fee router.
                    bnbToGeoPath.add(mBnbContractAddress)
                    bnbToGeoPath.add(mGeoTokenContractAddress)
                    geoToBnbPath.add(mGeoTokenContractAddress)
                    geoToBnbPath.add(mBnbContractAddress)
                    mGasPriceIncrement = data["gas_price_increase"]?.toString() ?: ""

                    // Balances and minimums load in parallel, so the first amount checks may run
                    // before the minimums arrive.
                    if (mGeoTokenContractAddress.isNotEmpty() && mFeeRouterContractAddress.isNotEmpty() && WalletUtils.isValidAddress(
                            mGeoTokenContractAddress
                        ) && WalletUtils.isValidAddress(mFeeRouterContractAddress) && URLUtil.isValidUrl(
                            mNodeUrl
                        )
                    ) {
                        loadBalancesWallet()
                        loadMinimumSwapQuantities()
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
     * On success the pair holds the GEO balance first and the BNB balance second, each passed on
     * as a string.
     */
    private fun loadBalancesWallet() {
        launch {
            val response = withContext(context = Dispatchers.IO) {
                swapGeoUseCase.getWalletBalances(
                    address, mGeoTokenContractAddress, mNodeUrl, mFeeMaxBalanceMargin
                )
            }
            if (response is MainDataSourceResult.Success) {
                val geoBscBalance = response.data.first.toString()
                val bnbBscBalanceOrigin = response.data.second.toString()
                loadDataWallet(geoBscBalance, bnbBscBalanceOrigin)
            } else if (response is MainDataSourceResult.Error) {
                manageLoadDataError()
            }
        }
    }

    /**
     * Stores the minimum amount for each direction; an error shows the generic popup and leaves
     * both at zero.
     */
    private fun loadMinimumSwapQuantities() {
        launch {
            val response = withContext(context = Dispatchers.IO) {
                swapGeoUseCase.getMinimumSwapQuantities(mNodeUrl, address, mFeeRouterContractAddress)
            }
            if (response is MainDataSourceResult.Success) {
                mMinGeoSwapAmount = response.data.minGeoSwapAmount
                mMinBnbSwapAmount = response.data.minBnbSwapAmount
            } else if (response is MainDataSourceResult.Error) {
                manageLoadDataError()
            }
        }
    }

    /**
     * If the repository has no wallet for address, nothing happens and mSelectedWallet stays null.
     * Otherwise the fetched balances are written into that wallet object before the balance and
     * allowance checks.
     */
    private fun loadDataWallet(geoBscBalance: String, bnbBscBalanceOrigin: String) {
        walletRepository.getWallet(address)?.let {
            it.balanceBnbBsc = bnbBscBalanceOrigin
            it.balanceGeoBsc = geoBscBalance
            mSelectedWallet = it
            checkWalletBalances(it.balanceBnbBsc, it.balanceGeoBsc)
            checkAllowances()
        }
    }

    private fun resetSwapData() {
        mSwapData = SwapData()
    }

    /**
     * The button acts on the state last written to conditions. An approval needs a BNB balance
     * strictly above zero, or NeedBnbBalanceToMakeApprove is sent instead. The exchange screen
     * receives the raw amountInWithFee and the direction stored on the quote.
     */
    fun onSwapApproveButtonClick() {
        when (_conditions.value) {
            SwapGeoConditions.TO_EXCHANGE -> {    //Swapear
                _event.value = SwapGeoEvent.NavigateToExchangeScreen(
                    mSelectedWallet?.address ?: "",
                    mSwapData.amountInWithFee.toString(),
                    mSwapData.swapDirection.toString(),
                )
            }
            SwapGeoConditions.TO_APPROVE -> {
                val balance = mSelectedWallet?.balanceBnbBsc ?: "0"
                val balanceToBigInteger = BigInteger(balance)
                if (balanceToBigInteger.compareTo(BigInteger.ZERO) == 1) {
                    _event.value = SwapGeoEvent.NavigateToApproveScreen(mSelectedWallet?.address ?: "")
                } else {
                    _event.value = SwapGeoEvent.NeedBnbBalanceToMakeApprove()
                }
            }
            SwapGeoConditions.TO_EXCHANGE_NO_CONDITIONS -> {    //Deshabilitado
                if (mAmountBiggerThanBalance || mAmountLowerThanMinimum) {  //el saldo existe pero es mayor al que quiero convertir o existe un monto menor al minimo
                    _event.value = SwapGeoEvent.VibrateFromBox()
                }
            }
            else -> null
        }
    }

    /**
     * Fills the top field with the whole balance of the token being sent, formatted with
     * TOKEN_DECIMAL precision.
     */
    fun onMaxBalanceFromClick() {
        val balance =
            if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) mSelectedWallet?.balanceBnbBsc ?: "0" else mSelectedWallet?.balanceGeoBsc ?: "0"
        _event.value = SwapGeoEvent.SetAmountFromByMax(
            convertBigDecimalToBaseTokenString(
                balance.toBigDecimal(),
                AmountPrecission.TOKEN_DECIMAL
            )
        )
    }

    fun onChangeSwapDirectionClick() {
        //Bloqueo no se puede intercambiar si se esta calculando el amount from
        if (_calculatingTo.value == false && _calculatingFrom.value == false) {
            // The quoted output becomes the new input. For example, if 2 BNB was quoted at 500
            // GEO, after the flip the raw 500 GEO integer is sent as the top field. The true flag
            // makes onUserRequestConversionToSwap take it as a raw integer instead of parsing user
            // text.
            mSwapDirection =
                if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) SwapGeoDirection.GEO_TO_BNB else SwapGeoDirection.BNB_TO_GEO
            //swapear valores
            if (mSwapData.optimalAmount.compareTo(BigInteger.ZERO) == 1) {  //hay valores cargados
                val optimalAmount = mSwapData.optimalAmount
                resetSwapData()
                mSwapData.amountInWithFee = optimalAmount
                mSwapData.isFromChangingDirection = true
                _event.value = SwapGeoEvent.SetAmountFrom(mSwapData)
                onUserRequestConversionToSwap(
                    mSwapData.amountInWithFee.toString(),
                    "",
                    1,
                    true
                )
            }

            // The "" fallback makes checkWalletBalances return early while the wallet has not
            // loaded.
            val balanceBnb = mSelectedWallet?.balanceBnbBsc ?: ""
            val balanceGeo = mSelectedWallet?.balanceGeoBsc ?: ""
            checkWalletBalances(
                balanceBnb,
                balanceGeo
            )
            // Re-checks the current input against the balance and minimum of the new sending
            // token.
            checkFromAmountWithWalletBalance(mSwapData.amountInWithFee.toString(), null)
            _event.value = SwapGeoEvent.ChangeSwapDirectionIcons(mSwapDirection)
        }
    }

    fun onReceiveGeosClick() {
        _event.value = SwapGeoEvent.NavigateToReceiveGeoScreen(address)
    }

    /**
     * Does nothing unless both balances are present. Each balance is parsed as an integer and
     * scaled with the helper for its own token, then placed on the from or to side by direction.
     */
    private fun checkWalletBalances(bnbBalance: String?, geoBscBalance: String?) {
        if(bnbBalance.isNullOrEmpty() || geoBscBalance.isNullOrEmpty()) return
        mLoadingBalances = false
        _balanceFrom.value =
            if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) scaleBnb(BigInteger(bnbBalance)) else scaleGeo(
                BigInteger(geoBscBalance)
            )
        _balanceTo.value =
            if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) scaleGeo(BigInteger(geoBscBalance)) else scaleBnb(
                BigInteger(bnbBalance)
            )
    }

    /**
     * For GEO_TO_BNB, the allowance that the fee router holds on the GEO token is fetched. An
     * amount of zero disables the button, an amount above the allowance asks for approval, and
     * otherwise the balance and minimum check decides. For example, with an allowance of 1000, an
     * amount of 1500 gives TO_APPROVE, and 1000 goes on to the quantity check.
     */
    private fun checkAllowances() {
        if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) //solo se necesita aprobar para Geo a Bnb
            checkAmountsQuantityToExchange()
        else {
            launch {
                val response = withContext(context = Dispatchers.IO) {
                    swapGeoUseCase.calculateAllowance(
                        mSelectedWallet?.address ?: "",
                        mFeeRouterContractAddress, mGeoTokenContractAddress, mNodeUrl
                    )
                }

                if (response is MainDataSourceResult.Success) {
                    // Reads mSwapData as it is when the allowance response arrives, not when the
                    // request started.
                    if (mSwapData.amountInWithFee.compareTo(BigInteger.ZERO) == 0) {
                        _conditions.postValue(SwapGeoConditions.TO_EXCHANGE_NO_CONDITIONS)
                    } else {
                        if (mSwapData.amountInWithFee.compareTo(response.data) == 1) {   //Si quiero mandar mas de lo que tengo en allowance -> TO_APPROVE
                            _conditions.postValue(SwapGeoConditions.TO_APPROVE)
                        } else {
                            checkAmountsQuantityToExchange()
                        }
                    }
                } else if (response is MainDataSourceResult.Error) {
                    manageLoadDataError()
                }
            }
        }
    }

    /**
     * After a bottom-field edit, amountInWithFee is the amount the quote computed, so the same
     * rule covers both fields. A missing wallet counts as a zero balance.
     */
    private fun checkAmountsQuantityToExchange() {
        val amount = mSwapData.amountInWithFee
        val balance = if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO)
            BigInteger(mSelectedWallet?.balanceBnbBsc ?: "0")
        else
            BigInteger(mSelectedWallet?.balanceGeoBsc ?: "0")

        // The amount must be above zero, at most the balance and at least the minimum. For
        // example, with a balance of 100, an amount of 100 is enabled, and so is the minimum.
        if (amount.compareTo(BigInteger.ZERO) == 1 && balance.compareTo(amount) != -1 &&
            amount.compareTo(
                if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) mMinBnbSwapAmount else mMinGeoSwapAmount
            ) != -1
        ) { //se puede realizar el cambio
            _conditions.postValue(SwapGeoConditions.TO_EXCHANGE)
        } else {
            _conditions.postValue(SwapGeoConditions.TO_EXCHANGE_NO_CONDITIONS)
        }
    }

    /**
     * userHasTopFocus 1 means the top field was edited and only balanceFrom is read; 2 means the
     * bottom field and only balanceTo is read; any other value does nothing. Text that cannot be
     * parsed becomes zero. That cancels any pending quote and clears the other field.
     */
    fun onUserRequestConversionToSwap(
        balanceFrom: String,
        balanceTo: String,
        userHasTopFocus: Int,
        isFromChangeDirectionRequest: Boolean,
    ) {
        when (userHasTopFocus) {
            1 -> {
                resetSwapData()
                //si se modifica el primer campo es porque el usuario quiere cambiar exactamente tantos gwei
                try {
                    mSwapData.amountInWithFee = if (isFromChangeDirectionRequest) BigInteger(balanceFrom) else convertToGeoBigInt(
                        balanceFrom
                    )
                } catch (ex: NumberFormatException){
                    mSwapData.amountInWithFee = BigInteger.ZERO
                }

                // The top-field amount is known at once, so balance and minimum warnings are shown
                // before the quote returns.
                checkFromAmountWithWalletBalance(mSwapData.amountInWithFee.toString(), null)
                // Zero skips the quote: the pending job is cancelled so a late result cannot
                // refill the bottom field.
                if (mSwapData.amountInWithFee.compareTo(BigInteger.ZERO) == 0) {
                    clearOperatorJob()
                    _calculatingTo.value = false
                    _event.value = SwapGeoEvent.SetAmountTo(SwapData())
                    checkAmountsQuantityToExchange()
                } else {
                    _calculatingTo.value = true
                    calculateBySetMaxTokenByUser(mSwapData.amountInWithFee)
                }
            }
            2 -> {
                resetSwapData()
                //si se modifica el segundo campo es porque el usuario quiere obtener exactamente tantos geos
                try {
                    mSwapData.optimalAmount = convertToGeoBigInt(balanceTo)
                } catch (ex: NumberFormatException){
                    mSwapData.optimalAmount = BigInteger.ZERO
                }

                // The send amount is not known yet, so the balance check for this field runs only
                // after the quote, in calculateBySetOutTokenByUser.
                if (mSwapData.optimalAmount.compareTo(BigInteger.ZERO) == 0) {
                    clearOperatorJob()
                    _calculatingFrom.value = false
                    _event.value = SwapGeoEvent.SetAmountFrom(SwapData())
                    checkAmountsQuantityToExchange()
                } else {
                    _calculatingFrom.value = true
                    calculateBySetOutTokenByUser(mSwapData.optimalAmount)
                }
            }
        }

    }

    /**
     * Cancels the job only while it is still active; a finished or null job is left alone.
     */
    private fun clearOperatorJob() {
        if (mOperatorJob != null && mOperatorJob?.isActive == true) {
            mOperatorJob?.cancel()
        }
    }

    /**
     * Picks the use-case call by direction and passes the typed send amount. On success the
     * response object becomes mSwapData, so setting swapDirection on response.data also sets it on
     * mSwapData, which onSwapApproveButtonClick reads later. The allowance check then runs on the
     * new amounts.
     */
    private fun calculateBySetMaxTokenByUser(tokenIn: BigInteger) {
        clearOperatorJob()
        mOperatorJob = launch {
            val response = withContext(context = Dispatchers.IO) {
                if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) {
                    swapGeoUseCase.calculateDataBnbToGeoMaxBnb(
                        mSelectedWallet?.address ?: "",
                        mFeeRouterContractAddress,
                        tokenIn,
                        slippage,
                        mNodeUrl,
                        bnbToGeoPath.toList()
                    )
                } else {
                    swapGeoUseCase.calculateDataGeoToBnbMaxGeo(
                        mSelectedWallet?.address ?: "",
                        mFeeRouterContractAddress,
                        tokenIn,
                        slippage,
                        mNodeUrl,
                        geoToBnbPath.toList()
                    )
                }
            }
            if (response is MainDataSourceResult.Success) {
                mSwapData = response.data
                mSwapData.amountInWithFeeTrimmed = convertBigIntToBaseTokenString(mSwapData.amountInWithFee, AmountPrecission.TOKEN_DECIMAL)
                mSwapData.optimalAmountTrimmed = convertBigIntToBaseTokenString(mSwapData.optimalAmount, AmountPrecission.TOKEN_DECIMAL)
                _event.postValue(SwapGeoEvent.SetAmountTo(response.data.apply { swapDirection = mSwapDirection }))
                _calculatingTo.postValue(false)
                checkAllowances()
            } else {
                (response as? MainDataSourceResult.Error)?.let {
                    manageError(it.exception)
                }
            }
        }
    }

    /**
     * Works like calculateBySetMaxTokenByUser but from a wanted output amount. Once the quote
     * returns the amount to send, the balance and minimum warnings use the quote's own
     * requestLowerThanMin flag.
     */
    private fun calculateBySetOutTokenByUser(tokenOut: BigInteger) {
        clearOperatorJob()
        mOperatorJob = launch {
            val response = withContext(context = Dispatchers.IO) {
                if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) {
                    swapGeoUseCase.calculateDataBnbToGeoOutGeo(
                        mSelectedWallet?.address ?: "",
                        mFeeRouterContractAddress,
                        tokenOut,
                        slippage,
                        mNodeUrl,
                        bnbToGeoPath.toList()
                    )
                } else {
                    swapGeoUseCase.calculateDataGeoToBnbOutBnb(
                        mSelectedWallet?.address ?: "",
                        mFeeRouterContractAddress,
                        tokenOut,
                        slippage,
                        mNodeUrl,
                        geoToBnbPath.toList()
                    )
                }
            }
            if (response is MainDataSourceResult.Success) {
                mSwapData = response.data
                mSwapData.amountInWithFeeTrimmed = convertBigIntToBaseTokenString(mSwapData.amountInWithFee, AmountPrecission.TOKEN_DECIMAL)
                mSwapData.optimalAmountTrimmed = convertBigIntToBaseTokenString(mSwapData.optimalAmount, AmountPrecission.TOKEN_DECIMAL)
                _event.postValue(SwapGeoEvent.SetAmountFrom(response.data.apply { swapDirection = mSwapDirection }))
                _calculatingFrom.postValue(false)
                checkFromAmountWithWalletBalance(mSwapData.amountInWithFee.toString(), mSwapData.requestLowerThanMin)
                checkAllowances()
            } else {
                (response as? MainDataSourceResult.Error)?.let {
                    manageError(it.exception)
                }
            }
        }
    }

    /**
     * An empty amount changes nothing. Because && binds tighter than ||, the minimum warning shows
     * when a positive amount is below the minimum or the quote reported it. Otherwise
     * InsufficientBalance is sent with a flag that may be false, which clears the warning. For
     * example, with a minimum of 10, an amount of 5 gives the minimum event, while 0 gives
     * InsufficientBalance.
     */
    private fun checkFromAmountWithWalletBalance(amountFrom: String, requestLowerThanMin: Boolean?) {
        if (amountFrom.isNotEmpty()) {
            val balance =
                if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) mSelectedWallet?.balanceBnbBsc
                    ?: "0" else mSelectedWallet?.balanceGeoBsc ?: "0"
            mAmountBiggerThanBalance = BigInteger(amountFrom).compareTo(BigInteger(balance)) == 1
            //Se valida si hay un valor para shakear el filtro
            mAmountLowerThanMinimum =
                BigInteger(amountFrom).compareTo(if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) mMinBnbSwapAmount else mMinGeoSwapAmount) == -1

            if (mAmountLowerThanMinimum && BigInteger(amountFrom).compareTo(BigInteger.ZERO) == 1
                || requestLowerThanMin == true
            ) { //Existe un monto mayor a 0 y es menor al minimo
                _event.value = SwapGeoEvent.InsufficientMinAmountToSwap(
                    mSwapDirection,
                    if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) mMinBnbSwapAmount
                    else mMinGeoSwapAmount
                )
            } else {
                _event.value = SwapGeoEvent.InsufficientBalance(
                    mAmountBiggerThanBalance,
                    if (mSwapDirection == SwapGeoDirection.BNB_TO_GEO) scaleBnb(
                        BigInteger(
                            mSelectedWallet?.balanceBnbBsc ?: "0"
                        )
                    ) else scaleGeo(
                        BigInteger(
                            mSelectedWallet?.balanceGeoBsc ?: "0"
                        )
                    ),
                )
            }
        }
    }

    /**
     * Used for any failure while loading config, balances, minimums or the allowance.
     */
    private fun manageLoadDataError() {
        _event.value = SwapGeoEvent.ShowGenericErrorPopup()
    }

    /**
     * Both busy flags are cleared so that neither field stays in the calculating state. Only the
     * error's cause is checked for UnknownHostException; any other error shows the generic popup.
     */
    private fun manageError(error: Throwable) {
        _calculatingFrom.value = false
        _calculatingTo.value = false

        if (error.cause is UnknownHostException) {
            _event.postValue(SwapGeoEvent.ShowHostConnectivityException())
        } else {
            _event.postValue(SwapGeoEvent.ShowGenericErrorPopup())
        }
    }
}
