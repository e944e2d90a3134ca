/*
 * Holds the main screen's state and one-off events. It exposes a location-permission flag through
 * mainState and popups and prompts through event. Construction seeds the state, may queue a
 * version popup, then starts background lookups of the access survey and the advertising ID.
 * onCreate subscribes to the wallets topic over MQTT, onCleared unsubscribes and onDestroy
 * disconnects. A partner-data string is kept alongside: checkThirdPartAction sets it,
 * retrieveThirdPartnerData reads it and restoreThirdPartnerData clears it.
 */
package com.zalnera.geocash.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.SharingState
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.MqttServiceConnection
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.home.event.MainEvent
import com.zalnera.geocash.ui.home.state.MainState
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
    locationPermissionGranted: Boolean,
    val mqttServiceConnection: MqttServiceConnection?,
    val walletRepository: WalletRepository,
    private val walletManager: WalletManager,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {

    internal val _event = MutableLiveData<MainEvent>()

    /**
     * Set only when the survey fetch succeeds with a non-null id, and never reset here.
     */
    internal var mActiveSurvey: Int? = null

    val event: LiveData<MainEvent>
        get() = _event

    private val _mainState = MutableLiveData<MainState>()
    val mainState: LiveData<MainState>
        get() = _mainState

    /**
     * Empty means nothing is pending. checkThirdPartAction ignores empty input, so only
     * restoreThirdPartnerData clears it.
     */
    private var mPartnerData: String = ""

    init {
        // Seeding the state first lets onRecentPermissionGranted's !! copy rely on a value. The
        // flag is inverted, so a granted permission (true) gives needLocationPermission false.
        _mainState.value = MainState(needLocationPermission = locationPermissionGranted.not())
        if (settingsRepository.shouldShowPopupVersionUpdated()) {
            // _event keeps only its latest value, so a later survey or ad-ID event replaces this
            // one if it has not been observed yet.
            _event.value = MainEvent.ShowVersionCheckPopup()
        }
        getData()
    }

    fun onCreate() {
        mqttServiceConnection?.subscribeToTopic(walletRepository.getWalletsTopic(), null)
    }

    fun onRecentPermissionGranted() {
        _mainState.value = _mainState.value!!.copy(
            needLocationPermission = false,
        )
    }

    fun getSharingState(): SharingState {
        // A null state or a false flag both give OK. Only an explicit true gives NO_PERMISSION.
        return if (_mainState.value?.needLocationPermission == true) {
            SharingState.NO_PERMISSION
        } else {
            SharingState.OK
        }
    }

    fun onMessageAdvisorClick() {
        // Only the missing-permission case acts; OK does nothing.
        when (getSharingState()) {
            SharingState.NO_PERMISSION -> {
                showPermissionRequest()
            }

            else -> {}
        }
    }

    fun checkThirdPartAction(thirdPartyAction: String) {
        if (thirdPartyAction.isNotEmpty()) {
            mPartnerData = thirdPartyAction
        }
    }

    fun retrieveThirdPartnerData(): String {
        return mPartnerData
    }

    fun restoreThirdPartnerData() {
        mPartnerData = ""
    }

    private fun showPermissionRequest() {
        _event.value = MainEvent.ShowPermissionRequest()
    }

    fun updateAppFileDir(fileDir: String) {
        walletManager.initializeFileDir(fileDir)
    }

    override fun onCleared() {
        super.onCleared()
        try {
            mqttServiceConnection?.unsubscribeToTopic(walletRepository.getWalletsTopic())
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun onDestroy() {
        mqttServiceConnection?.disconnect()
    }

    fun activeJumpToCopy() {
        walletRepository.jumpToCopy = true
    }

    fun retrieveSurveyActiveId(): Int {
        // Gives -1 when no survey id has been recorded, for example before the fetch completes.
        return this.mActiveSurvey ?: return -1
    }

    private fun getData() {
        launch {
            // The repository call runs on IO. The result is handled back on the launching context,
            // where _event.value is set.
            val result = withContext(Dispatchers.IO) {
                walletRepository.getAccessSurvey()
            }

            if (result is MainDataSourceResult.Success) {
                // A Success without a surveyId shows nothing and leaves mActiveSurvey unchanged.
                if (result.data.surveyId != null) {
                    mActiveSurvey = result.data.surveyId
                    _event.value = MainEvent.ShowSurveyPopup()
                }
            } else if (result is MainDataSourceResult.Error) {

            }
        }
        // This starts as soon as the survey fetch is launched, not after it finishes, so the two
        // run at the same time.
        getOrUpdateAdId()
    }

    private fun getOrUpdateAdId() {
        launch {
            withContext(Dispatchers.IO) {
                try {
                    val adId = getAdvertisingId()
                    // Needs a non-null mqttServiceConnection, whose context is used for this
                    // second, separate lookup of the info.
                    val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(mqttServiceConnection!!.context)
                    //checking for ad tracking
                    if (adIdInfo.isLimitAdTrackingEnabled) {
                        walletRepository.adId = "0000-0000"
                        // This uses postValue because the block runs on an IO thread.
                        _event.postValue(MainEvent.ShowAdIdRequestPopup())
                    } else {
                        walletRepository.adId = adId
                    }
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Looks up the info on the Default dispatcher and returns only its id string.
     */
    suspend fun getAdvertisingId(): String = withContext(Dispatchers.Default) {
        val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(mqttServiceConnection!!.context)
        return@withContext adIdInfo.id
    }
}
