/*
 * Backs a wallet detail screen. Once a config document supplies three addresses, it fills the
 * amount, wallet, history and diff LiveData and requests the first transaction page. Wallet
 * figures come either from the repository's stored wallet or, on refresh, from a remote fetch that
 * is synced locally first. Repository work runs on the IO dispatcher inside coroutines, and the
 * results are published back from those coroutines. Every MQTT message and every remote-fetch
 * callback calls refreshData, which resets paging and reloads both history and wallet.
 */
package com.zalnera.geocash.ui.home.viewmodel

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.HistoryItem
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.domain.TransactionUseCase
import com.zalnera.geocash.ui.home.event.WalletDetailEvent
import com.zalnera.geocash.ui.home.state.AmountState
import com.zalnera.geocash.ui.home.state.HistoryState
import com.zalnera.geocash.ui.home.state.WalletDetailState
import com.zalnera.geocash.util.DEFAULT_OFFSET_PAGINATION
import com.zalnera.geocash.util.PAGINATION_PAGE_START

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage

import retrofit2.HttpException

class WalletDetailViewModel constructor(
    val address: String,
    val walletRepository: WalletRepository,
    val transactionUserCase: TransactionUseCase,
    val mqttServiceConnection: MqttServiceConnection?
) : BaseViewModel(), IMqttMessageListener {

    private val TAG = "WalletDetailViewModel"

    private val _amountState = MutableLiveData<AmountState>()
    val amountState: LiveData<AmountState> get() = _amountState

    private val _walletState = MutableLiveData<WalletDetailState>()
    val walletState: LiveData<WalletDetailState> get() = _walletState

    private val _historyState = MutableLiveData<HistoryState>()
    val historyState: LiveData<HistoryState> get() = _historyState

    private val _diffState = MutableLiveData<String>()
    val diffState: LiveData<String> get() = _diffState

    private val _event = MutableLiveData<WalletDetailEvent>()
    val event: LiveData<WalletDetailEvent> get() = _event

    /**
     * The page number advances only in loadMoreTransactions and only after a successful page.
     * mPageFailed keeps it in place so the same page is retried.
     */
    private var mTransactionsPage = PAGINATION_PAGE_START
    private var mPageFailed = false
    var mIsLastPage = false
    var mIsPaginating = false
    var mDDBBFetched = false

    /**
     * These start empty, and loading waits until the config document supplies all three non-empty
     * values.
     */
    var mRewardAddress = ""
    var mReferralAddress = ""
    var mRefereeAddress = ""

    /**
     * Nothing is fetched until the config document's success listener runs, so the LiveData stay
     * unset until then.
     */
    init {
        loadDataAddresses()
    }

    private fun loadDataAddresses() {
        val documentRef = walletRepository.getConfigDocument()
        documentRef.addOnSuccessListener { document ->
            document.data?.let {
                // If a key is missing or holds a non-String, the cast throws and the exception is
                // only printed. No state is set and no data is loaded.
                try {
                    mRefereeAddress = it["referee_address"] as String
                    mReferralAddress = it["referral_address"] as String
                    mRewardAddress = it["reward_address"] as String

                    if (mRefereeAddress.isNotEmpty() && mReferralAddress.isNotEmpty() && mRewardAddress.isNotEmpty()) {
                        // Default states are published before the first load, so the later copy()
                        // calls in getTransactions find a value.
                        _amountState.value = AmountState()
                        _walletState.value = WalletDetailState()
                        _historyState.value = HistoryState()
                        _diffState.value = ""
                        getData(address)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    fun onResume() {
        // This runs on every resume, so this instance becomes the connection's message listener
        // again after returning to the screen.
        mqttServiceConnection?.overrideMessageListener(this)
    }

    private fun getData(address: String) {
        getWalletData(address, false)
        getTransactions(mTransactionsPage, address)
    }

    /**
     * true fetches from remote and syncs before publishing; false publishes the repository's
     * current wallet right away.
     */
    private fun getWalletData(address: String, forzeUpdate: Boolean) {
        if (forzeUpdate) {
            fetchAndGetWalletsData(address)
        } else {
            retrieveWalletsData(address)
        }
    }

    /**
     * Paging flags and the page number go back to their start values before the first page is
     * requested again. Otherwise a stale last-page flag would survive the reload.
     */
    fun refreshData() {
        Log.d(TAG, "Refresh Data")
        mIsLastPage = false
        mIsPaginating = false
        mTransactionsPage = PAGINATION_PAGE_START
        getTransactions(mTransactionsPage, address)
        getWalletData(address, true)
    }

    /**
     * Each incoming message, whatever its topic, triggers a full reload of transactions and wallet
     * data.
     */
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        incommingMqttMessage(topic,message)
        refreshData()
    }

    private fun fetchAndGetWalletsData(address: String) {
        launch {
            when (val result = withContext(Dispatchers.IO) {
                walletRepository.fetchFromRemoteAndSyncWithDDBB()
            }) {
                is MainDataSourceResult.Success -> {
                    // The diff comes from the synced walletList entry, while the amount is read
                    // separately through getWallet. The Error branch leaves every state as it was.
                    val wallet = walletRepository.walletList.first { it.address == address }
                    _diffState.value = wallet.diffGeoBsc
                    walletRepository.getWallet(address)?.let { wallet ->
                        _amountState.value = AmountState(false, wallet.amountGeoBsc)
                    }
                }
                is MainDataSourceResult.Error -> {

                }
            }
        }
    }

    private fun retrieveWalletsData(address: String) {
        walletRepository.getWallet(address)?.let { wallet ->
            _amountState.value = AmountState(false, wallet.amountGeoBsc)
            _walletState.value = WalletDetailState(wallet.name)

            // Existing history is kept and only the loading flag is cleared; a default
            // HistoryState is used when none exists yet.
            _historyState.value =
                historyState.value?.copy(isLoading = false)
                    ?: HistoryState()

            _diffState.value = wallet.diffGeoBsc
        }
    }

    fun loadMoreTransactions() {
        mIsPaginating = true
        // The page moves forward only if the last request succeeded. For example, if page 2
        // failed, mPageFailed is true, so this call requests page 2 again instead of page 3.
        if (historyState.value!!.historyListError.not() && !mPageFailed) {
            mTransactionsPage++
        }
        getTransactions(mTransactionsPage, address)

    }

    private fun getTransactions(page: Int, address: String) {

        // The query is sent as string values: the wallet address, the page number and the page
        // size.
        val params = mutableMapOf<String, String>().apply {
            put("address", address)
            put("page", page.toString())
            put("offset", DEFAULT_OFFSET_PAGINATION.toString())
        }

        launch {
            // refreshData can reach this before the config listener has set a default state.
            if (_historyState.value == null)
                _historyState.value = HistoryState()

            _historyState.value = _historyState.value!!.copy(
                isLoading = true
            )
            when (val result = withContext(Dispatchers.IO) {
                transactionUserCase.getTransactionsAsync(address, params,mRewardAddress,mRefereeAddress,mReferralAddress, "", TokenType.GEO)
            }) {

                is MainDataSourceResult.Success -> {

                    // A page shorter than the requested offset is the last one
                    if (result.data.size < DEFAULT_OFFSET_PAGINATION)
                        // A short page ends paging. For example, 7 items returned when the offset
                        // is 10 marks the last page.
                        mIsLastPage = true

                    // Success clears the failure flag, so the next loadMoreTransactions advances
                    // the page.
                    mPageFailed = false
                    // transactionList holds only this page's items. isPaginating stays true from
                    // the first loadMoreTransactions until refreshData resets it.
                    _historyState.postValue(
                        _historyState.value!!.copy(
                            isLoading = false,
                            transactionList = result.data.toMutableList(),
                            isPaginating = mIsPaginating,
                            historyListError = false
                        )
                    )
                }
                is MainDataSourceResult.Error -> {
                    // The error flag is set only when no transactions are already held, so earlier
                    // items stay shown after a failed page.
                    mPageFailed = true
                    _historyState.postValue(
                        _historyState.value!!.copy(
                            isLoading = false,
                            historyListError = historyState.value?.transactionList?.isEmpty()
                                ?: true
                        )
                    )

                    // Too many requests: show the blocked screen
                    val err = result.exception
                    // HTTP 429 sends the user to the blocked screen through the event LiveData.
                    if (err is HttpException && err.code() == 429) {
                        navigateToMaintenanceSystemScreen()
                    }
                }
            }
        }

    }

    private fun navigateToMaintenanceSystemScreen() {
        _event.value = WalletDetailEvent.NavigateToBlockedScreen()
    }

    fun onTransactionItemSelected(historyItem: HistoryItem) {

        // If the item cannot be mapped to a transaction, no navigation event is emitted.
        transactionUserCase.mapHistoryItemToTransaction(historyItem)?.let {
            val bundle = Bundle().apply {
                putParcelable("transactionArg", it)
            }
            _event.value = WalletDetailEvent.NavigateToTrandactionDetail(address, bundle)
        }
    }

    fun onSendTransactionClick() {
        _event.value = WalletDetailEvent.NavigateToSendGeo(address)
    }

    fun onReceiveTransactionClick() {
        _event.value = WalletDetailEvent.NavigateToReceiveGeo(address)
    }

    fun onWalletInfoClick() {
        _event.value = WalletDetailEvent.NavigateToWalletInfo(address)
    }

    /**
     * This re-reads the local store and republishes wallet data on success; on error, nothing
     * changes.
     */
    fun onDataDDBBFetched() {
        mDDBBFetched = true
        launch {
            when (withContext(Dispatchers.IO) {
                walletRepository.fetchFromDDBB(false)
            }) {
                is MainDataSourceResult.Success -> {
                    retrieveWalletsData(address)
                }
                is MainDataSourceResult.Error -> {

                }
            }
        }
    }

    /**
     * After a remote fetch, the whole screen reloads from the start page.
     */
    fun onDataRemoteFetched() {
        mDDBBFetched = true
        refreshData()
    }
}
