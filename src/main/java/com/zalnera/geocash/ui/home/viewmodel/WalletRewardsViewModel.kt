/*
 * Drives a wallet's reward screen: it publishes balance, wallet name, reward difference,
 * transaction history, a pending-burn flag and one-shot navigation or popup events through
 * LiveData. On creation it reads three addresses from a config document and, once all three are
 * present, loads the first history page. onResume loads wallet data from the local store the first
 * time and from a remote refresh afterwards, and registers this object as MQTT listener so each
 * message triggers refreshData. Redeeming is a chain: balance check, credentials popup, key
 * derivation, config read, burn submission or reuse of a pending burn, then two claim-signature
 * requests before navigating; any failure on it ends in manageError.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.ClaimSignatureBody
import com.zalnera.geocash.data.model.HistoryItem
import com.zalnera.geocash.data.model.TransferResponse
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.TransactionRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.domain.BurnUseCase
import com.zalnera.geocash.domain.TransactionUseCase
import com.zalnera.geocash.ui.home.event.WalletRewardEvent
import com.zalnera.geocash.ui.home.state.AmountState
import com.zalnera.geocash.ui.home.state.HistoryState
import com.zalnera.geocash.ui.home.state.WalletDetailState
import com.zalnera.geocash.util.DEFAULT_OFFSET_PAGINATION
import com.zalnera.geocash.util.FIRST_BURN_CLAIM_DELAY
import com.zalnera.geocash.util.PAGINATION_PAGE_START
import com.zalnera.geocash.util.PRIVATE_KEY_SIZE
import com.zalnera.geocash.util.scaleGeo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric
import retrofit2.HttpException
import java.math.BigInteger

/**
 * A non-empty pendingBurnHash means a burn is already pending, so redeeming skips a new submission
 * and claims against that hash. A null mqttServiceConnection only means no message listener is
 * registered in onResume.
 */
class WalletRewardsViewModel(
    val address: String,
    val pendingBurnHash: String,
    val walletRepository: WalletRepository,
    val transactionRepository: TransactionRepository,
    val transactionUserCase: TransactionUseCase,
    val burnUseCase: BurnUseCase,
    val walletManager: WalletManager,
    val mqttServiceConnection: MqttServiceConnection?
) : BaseViewModel(), IMqttMessageListener {

    private val _amountState = MutableLiveData<AmountState>()
    val amountState: LiveData<AmountState> get() = _amountState
    private val _walletState = MutableLiveData<WalletDetailState>()
    val walletState: LiveData<WalletDetailState> get() = _walletState
    private val _historyState = MutableLiveData<HistoryState>()
    val historyState: LiveData<HistoryState> get() = _historyState
    /**
     * Holds the wallet's diffGeoReward string, set by both the remote and the local load paths.
     */
    private val _diffState = MutableLiveData<String>()
    val diffState: LiveData<String> get() = _diffState
    /**
     * Set only in init, from pendingBurnHash; nothing in this class changes it afterwards, so a
     * burn submitted here does not flip it.
     */
    private val _pendingBurn = MutableLiveData<Boolean>()
    val pendingBurn: LiveData<Boolean> get() = _pendingBurn
    private val _event = MutableLiveData<WalletRewardEvent>()
    val event: LiveData<WalletRewardEvent> = _event

    /**
     * Page last requested; loadMoreTransactions advances it and the error branch of
     * getTransactions can step it back so the same page is retried.
     */
    private var mTransactionsPage = PAGINATION_PAGE_START
    /**
     * Set true when a page comes back shorter than DEFAULT_OFFSET_PAGINATION; refreshData resets
     * it.
     */
    var mIsLastPage = false
    var mIsPaginating = false
    /**
     * Chooses local-only loading on the first onResume and a full refresh on later ones.
     */
    var isFirstEntry = true
    /**
     * Empty until loadDataAddresses succeeds; getTransactions passes them as they are, so a
     * refresh before the config arrives sends empty strings.
     */
    var mRewardAddress = ""
    var mReferralAddress = ""
    var mRefereeAddress = ""
    /**
     * Hex private key held between password confirmation and the claim navigation; cleared after
     * it is handed on or in manageError.
     */
    private var mTempPrivateKey = ""
    /**
     * Set by onRedeemRewardsClick to balance minus the configured minimum and read by burn, so the
     * click must precede the burn.
     */
    private var mAmountToBurn = ""

    /**
     * States are seeded before anything loads so getTransactions can use the non-null assertion on
     * the history state.
     */
    init {
        _amountState.value = AmountState()
        _walletState.value = WalletDetailState()
        _historyState.value = HistoryState()
        _diffState.value = ""
        loadDataAddresses()
        _pendingBurn.value = pendingBurnHash.isNotEmpty()
    }

    /**
     * Reading the three addresses with a cast to String throws when a key is missing or not a
     * string; the exception is printed and the first history page is never requested from here.
     */
    private fun loadDataAddresses() {
        walletRepository.getConfigDocument().addOnSuccessListener { snapshot->
            val map = snapshot.data
            if (map != null) {
                try {
                    mRefereeAddress = map["referee_address"] as String
                    mReferralAddress = map["referral_address"] as String
                    mRewardAddress = map["reward_address"] as String
                    if (mRefereeAddress.isNotEmpty() &&
                        mReferralAddress.isNotEmpty() &&
                        mRewardAddress.isNotEmpty()) {
                        getTransactions(mTransactionsPage, address)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * After the first entry, every resume does a full refresh, including the remote wallet sync
     * and history page reset.
     */
    fun onResume() {
        if (isFirstEntry) getWalletData(address, false)
        else refreshData()
        // Re-registered on each resume so this instance receives messages even if another screen
        // replaced the listener.
        mqttServiceConnection?.overrideMessageListener(this)
        isFirstEntry = false
    }

    /**
     * forzeUpdate true syncs from the remote source and then reads locally; false reads only the
     * local store.
     */
    private fun getWalletData(address: String, forzeUpdate: Boolean) =
        if (forzeUpdate) fetchAndGetWalletsData(address) else retrieveWalletsData(address)

    /**
     * Resets pagination so the reloaded list starts again at PAGINATION_PAGE_START, then reloads
     * history and remote wallet data.
     */
    fun refreshData() {
        mIsLastPage = false
        mIsPaginating = false
        mTransactionsPage = PAGINATION_PAGE_START
        getTransactions(mTransactionsPage, address)
        getWalletData(address, true)
    }

    /**
     * Every incoming message, whatever its topic, also causes a full refresh of history and wallet
     * data.
     */
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        incommingMqttMessage(topic, message)
        refreshData()
    }

    /**
     * first throws when no wallet in walletList has this address. On an Error result nothing is
     * updated and the screen keeps its previous values.
     */
    private fun fetchAndGetWalletsData(address: String) {
        launch {
            val mainDataSourceResult = withContext(Dispatchers.IO) { walletRepository.fetchFromRemoteAndSyncWithDDBB() }
            if (mainDataSourceResult is MainDataSourceResult.Success) {
                val list = walletRepository.walletList
                _diffState.value = list.first { it.address == address }.diffGeoReward
                val wallet = walletRepository.getWallet(address)
                wallet?.let {
                    _amountState.value = AmountState(amount = it.amountGeoReward)
                }
                retrieveWalletsData(address)
            }
        }
    }

    /**
     * When the wallet is not in the local store all states stay as they were.
     */
    private fun retrieveWalletsData(address: String) {
        val wallet = walletRepository.getWallet(address)
        wallet?.let {
            _amountState.value = AmountState(amount = it.amountGeoReward)
            _walletState.value = WalletDetailState(walletName = it.name)
            // Only the loading flag is cleared; any transaction list already shown is kept.
            _historyState.value = _historyState.value?.copy(isLoading = false) ?: HistoryState()
            _diffState.value = it.diffGeoReward
        }
    }

    /**
     * The page advances only when the last load had no error, so a failed page is requested again.
     * Example: page 2 fails while items are shown, the error branch steps the page back to 1, and
     * the next call advances to 2 again; if the list was empty, the error flag stays set and the
     * page is not advanced.
     */
    fun loadMoreTransactions() {
        mIsPaginating = true
        if (_historyState.value!!.historyListError.not()) mTransactionsPage++
        getTransactions(mTransactionsPage, address)
    }

    /**
     * The filter map carries address, page and page size as strings for the use case.
     */
    private fun getTransactions(page: Int, address: String) {
        val filters = mutableMapOf<String, String>()
        filters["address"] = address
        filters["page"] = page.toString()
        filters["offset"] = DEFAULT_OFFSET_PAGINATION.toString()

        launch {
            // The loading flag is set on the calling context before the IO call starts.
            val currentState = _historyState.value ?: HistoryState()
            _historyState.value = currentState.copy(isLoading = true)

            val mainDataSourceResult = withContext(Dispatchers.IO) {
                transactionUserCase.getTransactionsAsync(
                    address,
                    filters,
                    mRewardAddress,
                    mRefereeAddress,
                    mReferralAddress,
                    "",
                    TokenType.REWARD
                )
            }

            if (mainDataSourceResult is MainDataSourceResult.Success) {
                val mainDataSourceLocal =
                    if (mainDataSourceResult.data.size < DEFAULT_OFFSET_PAGINATION) {
                        mIsLastPage = true
                        mainDataSourceResult.data
                    } else {
                        mainDataSourceResult.data
                    }

                val currentState = _historyState.value!!
                // The list is replaced by this page's items, not appended to, except that an empty
                // page after the first keeps the current list.
                _historyState.postValue(
                    currentState.copy(
                        isLoading = false,
                        transactionList = if (mainDataSourceLocal.isEmpty() && page > 1) currentState.transactionList else mainDataSourceLocal.toMutableList(),
                        isPaginating = mIsPaginating,
                        historyListError = false
                    )
                )
            } else if (mainDataSourceResult is MainDataSourceResult.Error) {
                val currentState = _historyState.value!!
                // Steps back only when items are already shown and no newer page was requested
                // meanwhile, so the next loadMoreTransactions asks for the same page.
                if (currentState.transactionList?.isEmpty() == false && page == mTransactionsPage) mTransactionsPage--
                _historyState.postValue(
                    currentState.copy(
                        isLoading = false,
                        isPaginating = currentState.isPaginating,
                        historyListError = historyState.value?.transactionList?.isEmpty() ?: true
                    )
                )
                // An HTTP 429 answer also sends the user to the blocked screen, on top of the
                // error state.
                if (mainDataSourceResult.exception is HttpException && (mainDataSourceResult.exception as HttpException).code() == 429)
                    navigateToMaintenanceSystemScreen()
            }
        }
    }

    private fun navigateToMaintenanceSystemScreen() {
        _event.setValue(WalletRewardEvent.NavigateToBlockedScreen())
    }

    /**
     * When the history item cannot be mapped, nothing happens; otherwise the mapped transaction
     * travels under the "transactionArg" key.
     */
    fun onTransactionItemSelected(historyItem: HistoryItem) {
        val transactionDomain = transactionUserCase.mapHistoryItemToTransaction(historyItem)
        transactionDomain?.let {
            val args = Bundle().apply {
                putParcelable("transactionArg", it)
            }
            _event.value = WalletRewardEvent.NavigateToTrandactionDetail(address, args)

        }
    }

    fun onRedeemRewardsClick() {
        if(_pendingBurn.value == true) {
            // With a burn already pending, the cached amount is shown instead of the balance,
            // defaulting to "0" when nothing was cached; the true flag marks the popup as a
            // pending redeem.
            val pendingBurnAmount = if(transactionRepository.getPendingBurnAmount().isNotEmpty()) transactionRepository.getPendingBurnAmount() else "0"
            _event.value = WalletRewardEvent.ShowRedeemRewardsPopup(scaleGeo(BigInteger(pendingBurnAmount)), true)
        }
        else {
            walletRepository.getConfigDocument().addOnSuccessListener { snapshot ->
                val map = snapshot.data
                if (map != null) {
                    try {
                        // Missing minimums become empty strings and lead to manageError; values
                        // that are not integers make BigInteger throw and are also handled by
                        // manageError.
                        val claimGeo = (if (map["claim_geo_minimum_balance"] != null) map["claim_geo_minimum_balance"].toString() else "")
                        val claimBnb = (if (map["claim_geo_minimum_balance_bnb"] != null) map["claim_geo_minimum_balance_bnb"].toString() else "")

                        if (claimBnb.isNotEmpty() && claimGeo.isNotEmpty()) {
                            val wallet = walletRepository.getWallet(address)
                            // A wallet missing from the store counts as zero GEO and zero BNB.
                            val amountGeoBsc = wallet?.balanceGeoReward ?: "0"
                            val amountGeoBscBigInt = BigInteger(amountGeoBsc)
                            val referenceBalance = BigInteger(claimGeo)
                            // Equality maps to -1, so the GEO balance must be strictly above the
                            // minimum.
                            val compareGeoBsc = if(amountGeoBscBigInt.compareTo(referenceBalance) == 1) 1 else -1

                            val bnb = wallet?.balanceBnbBsc ?: "0"
                            val bnbBsc = BigInteger(bnb)
                            val referenceBalanceBNB = BigInteger(claimBnb)
                            val compareBnbBsc = bnbBsc.compareTo(referenceBalanceBNB)
                            // Example: balance 150 and minimum 100 gives an amount to burn of 50;
                            // the popup appears only if the BNB balance is also strictly above its
                            // minimum, otherwise the not-enough-BNB popup is shown.
                            if (compareGeoBsc == 1) {
                                mAmountToBurn = amountGeoBscBigInt.subtract(referenceBalance).toString()
                                if (compareBnbBsc == 1) _event.value = WalletRewardEvent.ShowRedeemRewardsPopup(scaleGeo(BigInteger(mAmountToBurn)), false)
                                else _event.value = WalletRewardEvent.ShowNotEnoughBnbPopup()
                            } else _event.value = WalletRewardEvent.ShowNotEnoughGeoPopup()
                        } else manageError()
                    } catch (ex: Exception) {
                        manageError()
                    }
                }
            }
        }
    }

    fun onWalletInfoClick() {
        _event.value = WalletRewardEvent.NavigateToWalletInfo(address)
    }

    fun onUserAcceptRedeemRewards() {
        _event.value = WalletRewardEvent.ShowCredentialsPopup()
    }

    /**
     * Credentials come from the password and the stored path, with an empty path when the wallet
     * is absent; a null result or a missing wallet is reported as a wrong password.
     */
    fun onUserConfirmPasswordToBurn(password: String) {
        launch {
            val wallet = walletRepository.getWalletFromAddressDDBB(address)
            val credentials = walletManager.generateCredentials(password, wallet?.path ?: "")
            withContext(Dispatchers.Main) {
                if (credentials != null && wallet != null) {
                    val ecKeyPair: ECKeyPair = credentials.ecKeyPair
                    // The private key becomes 64 hex characters (32 bytes) with no 0x prefix and
                    // leading zeros kept. It is held until it is passed on with the claim
                    // signatures or the burn fails.
                    val privatekeyHex = Numeric.toHexStringNoPrefixZeroPadded(ecKeyPair.privateKey, PRIVATE_KEY_SIZE)
                    mTempPrivateKey = privatekeyHex
                    initBurnProcess(credentials)
                } else {
                    _event.value = WalletRewardEvent.ShowWrongPasswordPopup()
                }
            }
        }
    }

    /**
     * The loading popup appears before the config read. The contract must be a non-empty valid
     * address and the node URL valid, or manageError runs.
     */
    private fun initBurnProcess(credentials: Credentials) {
        _event.setValue(WalletRewardEvent.ShowLoadingPopup())
        walletRepository.getConfigDocument().addOnSuccessListener { snapshot->
            val map = snapshot.data
            if (map != null) {
                try {
                    val contractAddress =
                        (if (map["token_stars_contract_address"] != null) map["token_stars_contract_address"].toString() else "")
                    val starsNodeUrl =
                        (if (map["stars_node_url"] != null) map["stars_node_url"].toString() else "")
                    if (contractAddress.isNotEmpty() && WalletUtils.isValidAddress(contractAddress) && URLUtil.isValidUrl(starsNodeUrl)) {
                        burn(credentials, contractAddress, starsNodeUrl)
                    } else manageError()
                } catch (ex: Exception) {
                    manageError()
                }
            }
        }
    }

    private fun burn(
        credentials: Credentials,
        contractAddress: String,
        starsNodeUrl: String
    ) {

        // One message hash and its signature are made per burn attempt and reused for both claim
        // requests.
        val msgHash = burnUseCase.generateMessageHash()
        val signedHashMsg = burnUseCase.generateSignedHash(credentials, msgHash)
        // A pending burn goes straight to the claims with the hash given at construction; no new
        // burn is sent.
        if(_pendingBurn.value == true) {
            checkForClaims(msgHash, signedHashMsg, pendingBurnHash)
        }
        else {
            launch {
                val amount = mAmountToBurn
                val mainDataSourceResult = withContext(Dispatchers.IO) {
                    burnUseCase.burn(credentials, contractAddress, amount, starsNodeUrl)
                }

                if (mainDataSourceResult is MainDataSourceResult.Success) {
                    // Caches the amount so a later redeem on a pending burn can show it.
                    transactionRepository.cacheInPrefPendingBurnAmount(amount)
                    // Poll until the pending burn shows a tx hash, or give up after the last try
                    var firstDelay = true
                    // Up to six tries: the first waits FIRST_BURN_CLAIM_DELAY and each later one
                    // 6000 ms, so at most FIRST_BURN_CLAIM_DELAY plus 30000 ms. A found hash or an
                    // exception ends the loop early, and either way the flow continues below.
                    for(i in  0..5) {
                        val delay = if (firstDelay) FIRST_BURN_CLAIM_DELAY else (6 * 1000L)
                        Log.d("WalletRewardsViewModel", "Delaying: ${delay} ms")
                        delay(delay)
                        try {
                            val pendingBurnUserResponseDeferred =if (i == 0) {
                                walletRepository.getPendingBurnDataAsync(address)
                            } else {
                                walletRepository.getPendingBurnDataAsync(address)
                            }
                            val response = pendingBurnUserResponseDeferred.await()
                            if(response?.result?.burnData?.isNotEmpty() == true && response?.result?.burnData?.get(0)?.txHash?.isNotEmpty() == true) {
                                Log.d("WalletRewardsViewModel", "Tracked hash with pendingBung: ${response?.result?.burnData?.get(0)?.txHash}")
                                break
                            }
                        } catch (e: Exception) {
                            break
                        }
                        firstDelay = false
                    }

                    // Wallets are synced from remote before claiming, whatever the polling found.
                    walletRepository.fetchFromRemoteAndSyncWithDDBB()

                    // The claim uses the hash from the submit response; a response without a hash
                    // ends in manageError.
                    val data = (mainDataSourceResult.data as? TransferResponse)
                    data?.txHash?.let {
                        checkForClaims(msgHash, signedHashMsg, it)
                    } ?: manageError()
                } else if(mainDataSourceResult is MainDataSourceResult.Error){
                    manageError()
                }
            }
        }
    }

    /**
     * The two signature requests run one after the other, and both must return status "done";
     * anything else or any exception ends in manageError.
     */
    private fun checkForClaims(msgHash: String, signedMsgHash: String, burnHash: String) {
        launch {
            try {
                val claimBody = ClaimSignatureBody(msgHash, address, signedMsgHash, burnHash)
                val rewardClaimSignatureAsyncDeferred = transactionRepository.checkForClaimsAAsync(claimBody)
                val rewardClaimSignature = rewardClaimSignatureAsyncDeferred.await()
                val civicSingatureAsyncDeferred = transactionRepository.checkForClaimsBAsync(claimBody)
                val civicSingature = civicSingatureAsyncDeferred.await()
                if(rewardClaimSignature != null && civicSingature != null &&
                        rewardClaimSignature?.status == "done" && civicSingature?.status == "done"
                ) {
                    withContext(Dispatchers.Main) {
                        // The key is handed to the claim screen in the event and cleared right
                        // after.
                        _event.value = WalletRewardEvent.GoToClaimRewardsActivity(address, rewardClaimSignature, civicSingature, mTempPrivateKey)
                        mTempPrivateKey = ""
                    }
                } else {
                    manageError()
                }
            } catch (ex: Exception) {
                manageError()
            }
        }
    }

    /**
     * Launches its own coroutine and switches to Main, so it can be called from listeners and
     * coroutines alike. It clears the held key, then emits the hide-loading event before the
     * generic error.
     */
    private fun manageError() {
        launch {
            withContext(Dispatchers.Main) {
                mTempPrivateKey = ""
                _event.value = WalletRewardEvent.HideLoadingPopup()
                _event.value = WalletRewardEvent.ShowGenericErrorPopup()
            }
        }
    }

}
