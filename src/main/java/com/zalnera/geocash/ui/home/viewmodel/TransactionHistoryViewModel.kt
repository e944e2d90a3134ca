/*
 * Drives one wallet's token history screen: it keeps LiveData for balance, wallet title, history
 * list, diff text, token type, pending-burn flag and one-shot navigation or popup events, which a
 * view observes. Construction sets defaults, reads the remote config document and requests the
 * first transaction page once four config addresses are all present. onResume reads cached wallet
 * data on the first resume and refreshes on later ones, and it registers this object as the MQTT
 * message listener so each incoming message also triggers a refresh. Button handlers compare
 * config minimums with stored wallet balances before emitting events, and reward redeeming runs
 * popup, credentials, initBurnProcess, then burn or claim check in that order.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.HistoryItem
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.BurnUseCase
import com.zalnera.geocash.domain.TransactionUseCase
import com.zalnera.geocash.ui.home.event.TransactionHistoryEvent
import com.zalnera.geocash.ui.home.state.AmountState
import com.zalnera.geocash.ui.home.state.HistoryState
import com.zalnera.geocash.ui.home.state.WalletDetailState
import com.zalnera.geocash.util.DEFAULT_OFFSET_PAGINATION
import com.zalnera.geocash.util.PAGINATION_PAGE_START
import com.zalnera.geocash.util.scaleGeo
import kotlinx.coroutines.launch
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils
import java.math.BigInteger

/**
 * tokenType must be the name of a TokenType constant, because init passes it to valueOf, which
 * throws IllegalArgumentException for any other string. A non-empty pendingBurnHash marks a burn
 * already started and makes burn() check claims instead of sending a new burn.
 * mqttServiceConnection may be null, and then onResume registers no listener.
 */
class TransactionHistoryViewModel(
    val address: String,
    val tokenType: String,
    val pendingBurnHash: String,
    val walletRepository: WalletRepository,
    val transactionRepository: TransactionRepository,
    val transactionUserCase: TransactionUseCase,
    val burnUseCase: BurnUseCase,
    val walletManager: WalletManager,
    val mqttServiceConnection: MqttServiceConnection?
) : BaseViewModel(), IMqttMessageListener {

    /**
     * refreshData resets both flags to false, and loadMoreTransactions sets mIsPaginating to true
     * before requesting the next page.
     */
    var mIsLastPage = false
    var mIsPaginating = false

    private val TAG = "WalletDetailViewModel"
    internal val _amountState = MutableLiveData<AmountState>()
    internal val _walletState = MutableLiveData<WalletDetailState>()
    internal val _historyState = MutableLiveData<HistoryState>()
    internal val _diffState = MutableLiveData<String>()
    internal val _transactionHistoryType = MutableLiveData<TokenType>()
    /**
     * Set only in init from pendingBurnHash; onRedeemRewardsClick and burn read it to choose the
     * pending-burn branch.
     */
    private val _pendingBurn = MutableLiveData<Boolean>()
    internal val _event = MutableLiveData<TransactionHistoryEvent>()

    // Cached data
    private var mTransactionsPage = PAGINATION_PAGE_START

    /**
     * Lets the first onResume use cached repository data and every later one force a refetch;
     * onResume clears it after its first run.
     */
    var isFirstEntry = true
    // Firebase configuration data
    var mRewardAddress = ""
    /**
     * loadDataAddresses fills these four addresses from the config document, and the first history
     * page is requested only when all four are non-empty.
     */
    var mReferralAddress = ""
    var mRefereeAddress = ""
    var mSurveyAddress = ""
    /**
     * Reward balance above the claim minimum, as a decimal integer string, written by
     * onRedeemRewardsClick before the confirmation popup.
     */
    internal var mAmountToBurn = ""
    internal var mTempPrivateKey = ""
    /**
     * Each public LiveData exposes its MutableLiveData as read-only, so observers can watch values
     * but cannot set them.
     */
    val amountState: LiveData<AmountState>
        get() = _amountState
    val walletState: LiveData<WalletDetailState>
        get() = _walletState
    val historyState: LiveData<HistoryState>
        get() = _historyState
    val diffState: LiveData<String>
        get() = _diffState
    val transactionHistoryType: LiveData<TokenType>
        get() = _transactionHistoryType
    val pendingBurn: LiveData<Boolean>
        get() = _pendingBurn
    val event: LiveData<TransactionHistoryEvent>
        get() = _event

    /**
     * The token type is set first because retrieveWalletsData and the button handlers dereference
     * it with !!, and every state gets a default before any config listener can run.
     */
    init {
        _transactionHistoryType.value = TokenType.valueOf(this.tokenType)
        _amountState.value = AmountState()
        _walletState.value = WalletDetailState()
        _historyState.value = HistoryState()
        _diffState.value = ""
        loadDataAddresses()
        _pendingBurn.value = this.pendingBurnHash.isNotEmpty()
    }

    private fun loadDataAddresses() {
        // The listener runs only when the config read succeeds, and a snapshot without data leads
        // to no request.
        walletRepository.getConfigDocument().addOnSuccessListener { document ->
            val data = document.data
            if (data != null) {
                // A missing or non-string key makes its cast throw, and the catch only prints the
                // stack trace, so no history is requested in that case.
                try {
                    // Retrieve our addresses
                    mRefereeAddress = data["referee_address"] as String
                    mReferralAddress = data["referral_address"] as String
                    mRewardAddress = data["reward_address"] as String
                    mSurveyAddress = data["survey_address"] as String
                    // mTransactionsPage is passed as it stands, so this first request uses
                    // PAGINATION_PAGE_START unless paging has already moved the counter.
                    if (mRefereeAddress.isNotEmpty() && mReferralAddress.isNotEmpty() && mRewardAddress.isNotEmpty() && mSurveyAddress.isNotEmpty()) {
                        getTransactions(
                            mTransactionsPage,
                            this.address
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The view calls this on each resume; later resumes go through refreshData, which resets
     * paging and forces a wallet fetch. The MQTT listener is handed over again on every call,
     * before isFirstEntry is cleared.
     */
    fun onResume() {
        if (isFirstEntry) {
            this.getWalletData(this.address, false)
        } else {
            this.refreshData()
        }
        mqttServiceConnection?.overrideMessageListener(this)
        isFirstEntry = false
    }

    /**
     * With forzeUpdate true the data is fetched in a coroutine; with false it is read at once from
     * the repository.
     */
    private fun getWalletData(address: String, forzeUpdate: Boolean) {
        if (forzeUpdate) {
            fetchAndGetWalletsData(address)
        } else {
            retrieveWalletsData(address)
        }
    }

    /**
     * Paging is reset to the first page before that page is requested, so a later
     * loadMoreTransactions continues from the start.
     */
    fun refreshData() {
        Log.d(TAG, "Refresh Data")
        mIsLastPage = false
        mIsPaginating = false
        mTransactionsPage = PAGINATION_PAGE_START
        getTransactions(currentPage = mTransactionsPage, walletAddress = address)
        getWalletData(this.address, true)
    }

    /**
     * Each message is first passed to incommingMqttMessage and then triggers a full refresh of
     * history and wallet data.
     */
    override fun messageArrived(topic: String, message: MqttMessage) {
        this.incommingMqttMessage(topic, message)
        this.refreshData()
    }

    /**
     * Returns a new HashMap holding the repository's tiersMap entries, so callers can change the
     * copy without changing the repository's map.
     */
    fun retrieveCopyOfTiersMapAssets() : HashMap<String, String> {
        return HashMap(walletRepository.tiersMap)
    }

    private fun fetchAndGetWalletsData(address: String) {
        launch {
            fetchAndGetWalletsDataWork(address)
        }
    }

    /**
     * Does nothing when the repository has no wallet for the address.
     */
    private fun retrieveWalletsData(address: String) {
        // Get selected wallet
        val selectedWallet = walletRepository.getWallet(address)
        // The amount field is picked by token type: GEO uses amountGeoBsc, REWARD amountGeoReward,
        // and any other type amountBnbBsc. The history state keeps its other fields with only its
        // first copy argument set to false, and the diff always comes from diffGeoBsc whatever the
        // type.
        if (selectedWallet != null) {
            // Update transactions amount
            _amountState.value = AmountState(
                false,
                if (_transactionHistoryType.value!! == TokenType.GEO) selectedWallet.amountGeoBsc else if (_transactionHistoryType.value!! == TokenType.REWARD) selectedWallet.amountGeoReward else selectedWallet.amountBnbBsc
            )
            // Update wallet title
            _walletState.value = WalletDetailState(selectedWallet.name)
            // Update history state
            _historyState.value = _historyState.value?.copy(false) ?: HistoryState()
            // Update diff state
            _diffState.value =
                selectedWallet.diffGeoBsc
        }
    }

    /**
     * The page number advances only when the last request did not fail, so after an error the same
     * page is asked for again; for example, a failure on page 2 leaves mTransactionsPage at 2 for
     * the retry.
     */
    fun loadMoreTransactions() {
        mIsPaginating = true
        if (!_historyState.value!!.historyListError) {
            mTransactionsPage++
        }
        getTransactions(mTransactionsPage, this.address)
    }

    /**
     * LinkedHashMap keeps the arguments in insertion order: address, page, then offset. The
     * request itself runs in a coroutine through the two-argument overload.
     */
    private fun getTransactions(currentPage: Int, walletAddress: String) {
        val urlArguments = LinkedHashMap<String, String>()
        urlArguments["address"] = walletAddress
        urlArguments["page"] = currentPage.toString()
        urlArguments["offset"] = DEFAULT_OFFSET_PAGINATION.toString()
        launch {
            getTransactions(walletAddress, urlArguments)
        }
    }

    /**
     * A HistoryItem the use case cannot map to a transaction produces no event. swapDirection is
     * cleared before the transaction is put in the Bundle together with the token type for the
     * detail screen.
     */
    fun onTransactionItemSelected(historyItem: HistoryItem) {
        val transaction = transactionUserCase.mapHistoryItemToTransaction(historyItem)
        if (transaction != null) {
            val transactionDetailArguments = Bundle()
            transaction.swapDirection = ""
            transactionDetailArguments.putParcelable("transactionArg", transaction)
            transactionDetailArguments.putString("tokenTypeArg", tokenType)
            _event.value =
                TransactionHistoryEvent.NavigateToTrandactionDetail(address, transactionDetailArguments)
        }
    }

    internal fun navigateToMaintenanceSystemScreen() {
        this._event.value = TransactionHistoryEvent.NavigateToBlockedScreen()
    }

    /**
     * GEO and BNB open the receive screen; any other type, REWARD included, starts the redeem
     * flow.
     */
    fun onActionBlueClick() {
        if (_transactionHistoryType.value!! == TokenType.GEO || _transactionHistoryType.value!! == TokenType.BNB) {
            onReceiveButtonClick()
        } else {
            onRedeemRewardsClick()
        }
    }

    /**
     * Refuses at once when the amount is missing or not above zero. Otherwise the config's BNB
     * minimum is compared with the wallet's BNB balance, with a missing wallet counting as balance
     * 0, and an empty minimum produces no event.
     */
    fun onActionPinkButton() {
        val transactionAmount = _amountState.value?.amount
        if (transactionAmount == null || transactionAmount.amount <= 0.0) {
            _event.value = TransactionHistoryEvent.ShowNotEnoughGeoPopup()
            return
        }

        // Fetch our addresses
        walletRepository.getConfigDocument().addOnSuccessListener { document ->
            val data = document.data
            if (data != null) {
                // Retrieve the minimum balance for claiming the BNB
                val claimGeoMinimumBalanceBNBRaw =
                    data["claim_geo_minimum_balance_bnb"]
                val claimGeoMinimumBalanceBNB = claimGeoMinimumBalanceBNBRaw?.toString() ?: ""
                if (claimGeoMinimumBalanceBNB.isNotEmpty()) {
                    // Get the user BNB balance
                    val selectedWallet = walletRepository.getWallet(address)
                    val bnbBalance = selectedWallet?.balanceBnbBsc ?: "0"
                    // Both strings are parsed as BigInteger and compareTo must return 1, so the
                    // balance has to be strictly greater: a balance of 100 against a minimum of
                    // 100 shows the not-enough-BNB popup.
                    if (BigInteger(bnbBalance).compareTo(BigInteger(claimGeoMinimumBalanceBNB)) == 1) {
                        _event.value = TransactionHistoryEvent.NavigateToSendGeo(this.address)
                    } else {
                        _event.value = TransactionHistoryEvent.ShowNotEnoughBnbPopup()
                    }
                }
            }
        }
    }

    private fun onReceiveButtonClick() {
        _event.value = TransactionHistoryEvent.NavigateToReceiveGeo(this.address)
    }

    fun onWalletInfoClick() {
        _event.value = TransactionHistoryEvent.NavigateToWalletInfo(this.address)
    }

    /**
     * Only the REWARD type opens statistics; the click is ignored for other types.
     */
    fun onStatisticsClick() {
        if (_transactionHistoryType.value == TokenType.REWARD) {
            _event.value = TransactionHistoryEvent.NavigateToStatisticsScreen()
        }
    }

    /**
     * In a pending burn the popup shows the stored pending amount through scaleGeo, or zero when
     * none is stored, with true marking the pending case, and no config is read.
     */
    private fun onRedeemRewardsClick() {
        if (_pendingBurn.value == true) {
            // We are in a user pending burn process
            // In order to force user to complete the process let's display a different message here
            _event.value = TransactionHistoryEvent.ShowRedeemRewardsPopup(
                if (transactionRepository.getPendingBurnAmount().isNotEmpty()) scaleGeo(
                    transactionRepository.getPendingBurnAmount().toBigInteger()
                ) else scaleGeo("0".toBigInteger()), true
            )
        } else {
            // Fetch our addresses
            walletRepository.getConfigDocument().addOnSuccessListener { document ->
                val data = document.data
                if (data != null) {
                    try {
                        // Retrieve the minimum balance for claiming
                        val claimGeoMinimumBalanceRaw =
                            data["claim_geo_minimum_balance"]
                        val claimGeoMinimumBalance = claimGeoMinimumBalanceRaw?.toString() ?: ""

                        // Retrieve the minimum balance for claiming the BNB
                        val claimGeoMinimumBalanceBNBRaw =
                            data["claim_geo_minimum_balance_bnb"]
                        val claimGeoMinimumBalanceBNB = claimGeoMinimumBalanceBNBRaw?.toString() ?: ""

                        // Validate the configuration
                        if (claimGeoMinimumBalanceBNB.isNotEmpty() && claimGeoMinimumBalance.isNotEmpty()) {
                            // Get the user balance
                            val selectedWallet = walletRepository.getWallet(address)
                            val balance = selectedWallet?.balanceGeoReward ?: "0"
                            val rewardComparison = BigInteger(balance).compareTo(BigInteger(claimGeoMinimumBalance))
                            val balanceBNB = selectedWallet?.balanceBnbBsc ?: "0"
                            val bnbComparison = BigInteger(balanceBNB).compareTo(BigInteger(claimGeoMinimumBalanceBNB))
                            // Both comparisons need a strictly greater balance. The reward check
                            // comes first, so a low reward balance shows the rewards popup even
                            // when BNB is also low.
                            if (rewardComparison == 1) {
                                // Pre-load the data and let the user confirm
                                Log.d("TransactionHistory", "Pre-load data loaded...")
                                // Amount to burn is reward balance minus reward minimum, e.g. 1500
                                // minus 500 gives 1000. It is stored before the BNB check, so it
                                // is set even when the not-enough-BNB popup follows.
                                mAmountToBurn = BigInteger(balance).subtract(
                                    BigInteger(
                                        claimGeoMinimumBalance
                                    )
                                ).toString()
                                if (bnbComparison == 1) {
                                    // Proceed with pre load data
                                    _event.value = TransactionHistoryEvent.ShowRedeemRewardsPopup(
                                        scaleGeo(BigInteger(mAmountToBurn)), false
                                    )
                                } else {
                                    _event.value = TransactionHistoryEvent.ShowNotEnoughBnbPopup()
                                }
                            } else {
                                // Not enough rewards to claim
                                _event.value = TransactionHistoryEvent.ShowNotEnoughRewardsPopup()
                            }
                        } else {
                            this.manageError()
                        }
                    } catch (e: Exception) {
                        // A balance or minimum that is not a whole number makes the BigInteger
                        // parse throw and lands here.
                        this.manageError()
                    }
                }
            }
        }
    }

    /**
     * After this popup the view is expected to call onUserConfirmPasswordToBurn with the entered
     * password.
     */
    fun onUserAcceptRedeemRewards() {
        _event.value = TransactionHistoryEvent.ShowCredentialsPopup()
    }

    fun onUserConfirmPasswordToBurn(password: String) {
        // Get our burning configuration
        launch {
            onUserConfirmPasswordToBurnWork(password)
        }
    }

    /**
     * The loading popup is shown before the config read. The burn starts only when the contract
     * address is non-empty and passes web3j's address check and the node URL passes URLUtil;
     * otherwise, or on any exception, manageError runs.
     */
    internal fun initBurnProcess(credentials: Credentials) {
        // Configure the burn with our RPCs
        _event.value = TransactionHistoryEvent.ShowLoadingPopup()
        walletRepository.getConfigDocument().addOnSuccessListener { document ->
            val data = document.data
            if (data != null) {
                try {
                    Log.d("TransactionHistory", "Init burn process...")
                    val smartContractAddressRaw =
                        data["token_stars_contract_address"]
                    val smartContractAddress = smartContractAddressRaw?.toString() ?: ""
                    val nodeUrlRaw = data["stars_node_url"]
                    val nodeUrl = nodeUrlRaw?.toString() ?: ""
                    if (smartContractAddress.isNotEmpty() && WalletUtils.isValidAddress(
                            smartContractAddress
                        ) && URLUtil.isValidUrl(nodeUrl)
                    ) {
                        burn(credentials, smartContractAddress, nodeUrl)
                    } else {
                        this.manageError()
                    }
                } catch (e: Exception) {
                    this.manageError()
                }
            }
        }
    }

    /**
     * A new message hash is generated and signed with the given credentials on every call. With a
     * pending burn the signed message goes with pendingBurnHash to the claim check and no new burn
     * is sent; otherwise runBurn gets the contract, node URL and signed message in a coroutine.
     */
    private fun burn(credentials: Credentials, smartContractAddress: String, nodeUrl: String) {
        val messageHash= burnUseCase.generateMessageHash()
        val messageSigned = burnUseCase.generateSignedHash(credentials, messageHash)
        if (_pendingBurn.value == true) {
            // Request the claims
            checkForClaims(messageHash, messageSigned, pendingBurnHash)
        } else {
            // Request the burn
            launch {
                runBurn(credentials, smartContractAddress, nodeUrl, messageHash, messageSigned)
            }
        }
    }

    /**
     * Runs the claim check in a coroutine so non-suspending callers such as burn can start it.
     */
    internal fun checkForClaims(messageHash: String, messageSigned: String, burnHash: String) {
        launch {
            runCheckForClaims(messageHash, messageSigned, burnHash)
        }
    }

    /**
     * Wraps the error work in a coroutine so config listeners and catch blocks, which cannot
     * suspend, can call it.
     */
    internal fun manageError() {
        launch {
            manageErrorWork()
        }
    }
}
