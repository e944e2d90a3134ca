/*
 * Drives the home wallet screen by exposing, as LiveData, the wallet list, the wallet shown in the
 * pager, a refresh flag, an add-wallet-page flag and one-shot navigation events. On resume it
 * reads wallets already stored in the repository and registers itself as the MQTT message
 * listener. When the repository reports a swapped address, or when an MQTT message arrives, it
 * runs a remote sync on IO and then reads again. Each read publishes the list, then loads a
 * Firestore tiers document, assigns every wallet a tier by its BSC balance and publishes the list
 * again. Click handlers turn the current screen wallet into events.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.Wallet
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.preferences.GeoPreferences
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.push.PushManager
import com.zalnera.geocash.ui.home.event.WalletsHomeEvent
import com.zalnera.geocash.ui.home.state.WalletListState
import com.zalnera.geocash.util.convertToBigIntSecure
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.onesignal.OneSignal
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The MQTT connection is nullable, and when it is null, registering the listener is skipped.
 */
@Suppress("LongParameterList")
class HomeViewModel(
    internal val walletRepository: WalletRepository,
    private val settingsRepository: SettingsRepository,
    private val geoPreferences: GeoPreferences,
    private var firestore: FirebaseFirestore,
    private val mqttServiceConnection: MqttServiceConnection?
) : BaseViewModel(), IMqttMessageListener{

    /**
     * Set from outside; each read copies them once into the published state and then clears both,
     * so they mark a single update.
     */
    var mRecentAddedWallet = false
    var mRecentSettedMainOrDeletedWallet = false

    /**
     * Given an empty list in init, so the copy() calls in retrieveWalletsData always have a value
     * to copy rather than producing null.
     */
    private val _walletListState = MutableLiveData<WalletListState>()
    val walletListState: LiveData<WalletListState> get() = _walletListState

    /**
     * Null until the first read finds a wallet, and again whenever the selected address is no
     * longer in the list.
     */
    private val _screenWallet = MutableLiveData<Wallet>()
    val screenWallet: LiveData<Wallet> get() = _screenWallet

    /**
     * Most click handlers test this with == false, so a null value would block them as well; init
     * sets it to false.
     */
    private val _isAddWalletReached = MutableLiveData<Boolean>()
    val isAddWalletReached: LiveData<Boolean> get() = _isAddWalletReached

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> get() = _isRefreshing

    private val _event = MutableLiveData<WalletsHomeEvent>()
    val event: LiveData<WalletsHomeEvent> get() = _event

    init {
        _walletListState.value = WalletListState(walletList = ArrayList())
        _isAddWalletReached.value = false

        // Sets a OneSignal in-app trigger as soon as the home view model is created.
        OneSignal.addTrigger(PushManager.OneSignalValue.HOME_TRIGGER, true)
    }


    /**
     * Shows stored data at once, and then starts a forced sync only when the repository reports a
     * swapped address.
     */
    fun onResume() {
        getWalletsData(false)
        mqttServiceConnection?.overrideMessageListener(this)
        if (walletRepository.checkRecentSwappedAddress()) {
            onUserForceRefresh()
            _isRefreshing.value = true
        }
    }

    /**
     * Each incoming message is passed on and then triggers a full remote sync and reread.
     */
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        incommingMqttMessage(topic, message)
        getWalletsData(true)
    }

    fun onUserForceRefresh() {
        getWalletsData(true)
    }

    /**
     * True means remote sync followed by a local read; false means a local read only.
     */
    private fun getWalletsData(forzeUpdate: Boolean) {
        if (forzeUpdate) {
            fetchAndGetWalletsData()
        } else {
            retrieveWalletsData()
        }
    }

    /**
     * When the repository returns a null or empty list, nothing below runs.
     */
    internal fun retrieveWalletsData() {
        walletRepository.getWalletsData().walletList?.apply {
            if (this.isNotEmpty()) {

                var mainWallet = walletRepository.getMainWallet()

                // Sorting on !isMainWallet puts the main wallet first, because false sorts before
                // true, and the stable sort keeps the others in order: [A, B(main), C] becomes [B,
                // A, C].
                _walletListState.value = _walletListState.value?.copy(
                    walletList = this.sortedBy { !it.isMainWallet },
                    recentDeletedWallet = mRecentSettedMainOrDeletedWallet,
                    recentAddedWallet = mRecentAddedWallet
                )

                // Keeps the wallet the user was viewing, falling back to the main wallet; an empty
                // address skips the lookup and leaves screenWallet as it was.
                var walletSelectedOrMainAddress = _screenWallet.value?.address?:mainWallet?.address?:""
                if(walletSelectedOrMainAddress.length > 0) {
                    _screenWallet.value = this.find {
                        it.address == walletSelectedOrMainAddress
                    }
                }

               // A one-shot flag, cleared before the event is sent so the copy prompt appears
               // once.
               if(walletRepository.jumpToCopy){
                   walletRepository.jumpToCopy = false
                   _event.value = WalletsHomeEvent.ShowCopyClipboardMainAddress()
               }

                // The fetch is asynchronous, so its listener runs after the flags below are reset,
                // and its republish passes false for both recent flags.
                var docRef = firestore.collection("config").document("tiers")
                docRef.get().addOnCompleteListener{ task: Task<DocumentSnapshot> ->
                    if (task.isSuccessful) {
                        if (task.result?.data != null) {
                            // Every field of the document must be a map whose low_level,
                            // high_level and mobile_asset values are strings, or these casts throw
                            // inside the listener.
                            val arrayData =
                                task.result?.data as HashMap<String, HashMap<String, Any>>

                            for ((key,value) in arrayData){
                                var lowLevel = value["low_level"] as String
                                var highLevel = value["high_level"] as String
                                var mobileAsset = value["mobile_asset"] as String

                                // Assign the tier whose balance range contains the wallet's BSC balance
                                for(item in this){
                                    // Balances and bounds are compared as converted BigIntegers,
                                    // not as strings.
                                    var balanceBsc = convertToBigIntSecure(item.balanceGeoBsc)
                                    // Low bound is inclusive and high bound exclusive. For
                                    // example, with low "100" and high "500", a balance of 100 or
                                    // 499 matches and 500 does not. A high of "-1" means no upper
                                    // bound. If ranges overlap, the last matching entry wins. A
                                    // wallet with no match keeps its previous tier.
                                    if((balanceBsc >= convertToBigIntSecure(lowLevel) && highLevel == "-1")
                                        || (balanceBsc > convertToBigIntSecure(lowLevel) && balanceBsc < convertToBigIntSecure(highLevel))
                                        || (balanceBsc == convertToBigIntSecure(lowLevel) && balanceBsc < convertToBigIntSecure(highLevel))
                                    ){
                                        item.tier = key
                                        item.tierAsset = mobileAsset
                                    }
                                }
                                // Records every tier's asset, whether or not any wallet fell into
                                // that tier.
                                walletRepository.tiersMap.put(key,mobileAsset)

                            }
                            // tier and tierAsset were changed on the wallet objects themselves, so
                            // the list is published again for observers to see the change.
                            _walletListState.value = _walletListState.value?.copy(
                                walletList = this.sortedBy { !it.isMainWallet },
                                recentDeletedWallet = false,
                                recentAddedWallet = false
                            )
                        }
                    }
                }

                mRecentSettedMainOrDeletedWallet = false
                mRecentAddedWallet = false
                // Refreshing is cleared here, before the tiers request has completed.
                _isRefreshing.postValue(false)

            }
        }
    }

    /**
     * On Success the reread clears the refreshing flag itself.
     */
    private fun fetchAndGetWalletsData() {

        launch {

            val result = withContext(Dispatchers.IO) {
                // Sync runs on IO. On Error the list is left as it is and refreshing is cleared.
                walletRepository.fetchFromRemoteAndSyncWithDDBB()
            }

            when (result) {
                is MainDataSourceResult.Success -> {
                    retrieveWalletsData()
                }
                is MainDataSourceResult.Error -> {
                    _isRefreshing.postValue(false)
                }
            }

        }
    }

    /**
     * Read directly from preferences each time it is called.
     */
    fun getLastBufferSize(): Int {
        return geoPreferences.lastBufferSize
    }

    /**
     * The page indexes the sorted published list. isAddWalletReached is cleared before get(), so
     * with 3 wallets a swipe to page 3 throws IndexOutOfBounds, which is caught and printed; the
     * flag is still false and screenWallet is unchanged.
     */
    fun onPageSwipeTo(page: Int){
        try{
            if(walletListState.value != null){
                val wallets = walletListState.value?.walletList
                if(wallets!= null){
                    if(wallets.size > 0) {
                        _isAddWalletReached.value = false
                        _screenWallet.value = walletListState.value?.walletList?.get(page)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * While this is true, the wallet click handlers below send no events.
     */
    fun onAddWalletPageReached(){
        _isAddWalletReached.value = true
    }

    fun onAddWalletClick(){
        _event.value = WalletsHomeEvent.ShowAddLoadWalletPopup()
    }

    /**
     * The same guard appears in the handlers below: only a real wallet page with a selected wallet
     * sends an event, and !! relies on the value not changing between the check and the read.
     */
    fun onWalletClick(){
        if(_isAddWalletReached.value == false && _screenWallet.value != null){
            _event.value = WalletsHomeEvent.NavigateToWalletInfo(_screenWallet.value!!.address)
        }
    }

    fun onBalanceBscClick(){
        if(_isAddWalletReached.value == false && _screenWallet.value != null){
            _event.value = WalletsHomeEvent.NavigateToDetail(_screenWallet.value!!.address)
        }
    }

    fun onRewardsClick(){
        if(_isAddWalletReached.value == false && _screenWallet.value != null){

            _event.value = WalletsHomeEvent.NavigateToRewardsActivity(
                _screenWallet.value!!.address,
                _screenWallet.value!!.pendingBurn
            )
        }
    }

    fun onBalanceBnbClick(){
        if(_isAddWalletReached.value == false && _screenWallet.value != null){
            _event.value = WalletsHomeEvent.NavigateToBnbDetail(_screenWallet.value!!.address)
        }
    }

    /**
     * Needs a positive mining rank and a non-empty alias, and passes true with the wallet address.
     */
    fun onMiningRankingClick(){
        if(_isAddWalletReached.value == false && _screenWallet.value != null){
            _screenWallet.value?.rankingData?.apply {
                if(this.rankingMining > 0){
                    if((_screenWallet.value?.rankingData?.alias?:"").length > 0){
                        _event.value = WalletsHomeEvent.NavigateToRankingScreens(
                            true,
                            _screenWallet.value?.rankingData?.alias?:"",
                            _screenWallet.value?.address?:""
                        )
                    }
                }
            }
        }
    }

    /**
     * Needs a positive referral rank and a non-empty alias, and passes false with an empty
     * address.
     */
    fun onInvitationsRankingClick(){
        if(_isAddWalletReached.value == false && _screenWallet.value != null){
            _screenWallet.value?.rankingData?.apply {
                if(this.rankingReferral > 0){
                    if((_screenWallet.value?.rankingData?.alias?:"").length > 0){
                        _event.value = WalletsHomeEvent.NavigateToRankingScreens(
                            false,
                            _screenWallet.value?.rankingData?.alias?:"",
                            ""
                        )
                    }

                }
            }
        }
    }

    /**
     * No screen-wallet check here; a missing wallet or referral shares an empty string.
     */
    fun onShareReferralCodeClick(){
        if(_isAddWalletReached.value == false){
            _event.value = WalletsHomeEvent.ShareReferralCode(_screenWallet.value?.rankingData?.referral?:"")
        }
    }

    /**
     * Sent whether or not the add-wallet page is showing.
     */
    fun onInfoBufferClick(){
        _event.value = WalletsHomeEvent.ShowInfoBufferPopup()
    }

    /**
     * Opens the alias flow only for a selected wallet with a non-empty address.
     */
    fun onEmptyViewRankingClick(){
        if(_isAddWalletReached.value == false){
            if((_screenWallet.value?.address?:"").length > 0){
                _event.value = WalletsHomeEvent.NavigateToAliasProcessScreens(_screenWallet.value?.address?:"")
            }
        }
    }

    /**
     * No guard, so an empty address is sent when no wallet is selected.
     */
    fun onSwapGeosClick(){
        _event.value = WalletsHomeEvent.NavigateToSwapGeosScreen(_screenWallet.value?.address?:"")
    }

    fun copyToClipboardClick(){
        // Nothing is copied when the list is empty or no wallet is marked main.
        var mainWallet = _walletListState.value?.walletList?.firstOrNull { it.isMainWallet }
        if (mainWallet != null) {
            _event.value = WalletsHomeEvent.CopyToClipboard(mainWallet.address)
        }
    }

    /**
     * Expects exactly "partner##action##data". For example, "geoscan##claim##AbC" splits into
     * three parts and looks up "abc", while a string with a fourth part is ignored.
     */
    fun checkPartnerAction(partnerData:String) {
        if (partnerData.isNotEmpty()) {

            if (partnerData.contains("##")) {
                var arrayOfPartnerData = partnerData.split("##")

                if (arrayOfPartnerData.size == 3) {

                    var partner = arrayOfPartnerData[0]
                    var action = arrayOfPartnerData[1]
                    var data = arrayOfPartnerData[2]

                    if (partner == "geoscan") {
                        if (action == "claim") {
                            if (data.isNotEmpty()) {
                                // Lowercasing with Locale.ROOT keeps the lookup the same on any
                                // device locale, while the not-synced popup receives data in its
                                // original case.
                                val wallet = walletRepository.getWallet(data.lowercase(Locale.ROOT))
                                if (wallet != null) {
                                    //navigation to rewards
                                    _event.value = WalletsHomeEvent.NavigateToRewardsActivity(
                                        wallet.address,
                                        wallet.pendingBurn
                                    )
                                } else {
                                    //show popup to copy address in sync
                                    _event.value =
                                        WalletsHomeEvent.ShowNotSyncWalletClaimGeoscan(data)
                                }
                            }

                        }
                    }
                }
            }
        }
    }

}
