/*
 * Drives the splash screen's routing by emitting SplashViewEvent values through one LiveData that
 * the screen observes. Creation runs initTimer. If onboarding has not been shown, the code waits
 * out the animation and routes to onboarding. Otherwise it checks connectivity, reads a Firestore
 * status document and then a version policy, and only when allowed syncs the wallet before routing
 * to main. Failed fetches lead to the maintenance event, except a 429 during sync, which leads to
 * the blocked screen.
 */
package com.zalnera.geocash.ui.splash

import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.VersionUpdateCheck
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.ui.splash.event.SplashViewEvent
import com.zalnera.geocash.util.SPLASH_ANIMATION_DURATION
import com.zalnera.geocash.util.isNetworkAvailable
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SplashAnimationViewModel(
    val settingsRepository: SettingsRepository,
    val walletRepository: WalletRepository,
    private val walletManager: WalletManager,
    private var firestore: FirebaseFirestore,
    private val connectivityManager: ConnectivityManager
) : BaseViewModel() {

    private val _event = MutableLiveData<SplashViewEvent>()
    /**
     * Set only on the RECOMMENDED branch before loadData runs; loadData reads it after a
     * successful sync and shows the recommend popup instead of routing to main.
     */
    private var mPendingShowRecommendPopup = false

    val event: LiveData<SplashViewEvent>
        get() = _event

    init {
        initTimer()
    }

    fun updateAppFileDir(fileDir: String) {
        walletManager.initializeFileDir(fileDir)
    }

    private fun initTimer() {
        // The onboarding flag picks the path: when it is shown, the code runs the connectivity and
        // remote checks; when it is not, it waits for the animation and then routes to onboarding.
        if (settingsRepository.getOnBoardShown()) {
            if (isNetworkAvailable(connectivityManager).not()) {
                navigateToNoConnectivityScreen()
            } else {
                val reference = firestore.collection("config").document("status")
                // The listener runs asynchronously, so resetMaintenanceModeTimestamp below
                // executes before any of these checks finish.
                reference.get().addOnCompleteListener {
                    if (it.isSuccessful) {
                        // IN CASE OF FULL_MAINTENANCE MODE SHOW ACTION ALERT
                        if (it.result?.data?.get("value") == "FULL_MAINTENANCE") {
                            // A missing or null "status_msg" yields an empty message.
                            val message = it.result?.data?.get("status_msg")?.toString().orEmpty()
                            navigateToMaintenanceSystemScreen("FULL_MAINTENANCE", message)
                        } else {
                            // Reached for any status value other than FULL_MAINTENANCE, including
                            // a missing document or field.
                            settingsRepository.getUpdateVersionBehavior()
                                .addOnSuccessListener { data ->
                                    data.data?.let { values ->
                                        try {
                                            // toString on a missing key gives the text "null"
                                            // rather than throwing, so that text is what the
                                            // version comparison receives.
                                            val minAndroidVersionRecommended = values["android_min_version_recommended"].toString()
                                            val minAndroidVersionMandatory = values["android_min_version_mandatory"].toString()
                                            // RECOMMENDED sets the flag and syncs, so the
                                            // recommend popup appears only after a successful
                                            // sync; MANDATORY shows its popup without syncing.
                                            when (settingsRepository.getVersionUpdateBehaviorStep(
                                                minAndroidVersionRecommended,
                                                minAndroidVersionMandatory
                                            )
                                            ) {
                                                VersionUpdateCheck.OK -> loadData()
                                                VersionUpdateCheck.RECOMMENDED -> {
                                                    mPendingShowRecommendPopup = true
                                                    loadData()
                                                }
                                                VersionUpdateCheck.MANDATORY -> _event.value = SplashViewEvent.ShowVersionMandatoryCheckPopup()
                                                else -> {}
                                            }
                                        } catch (exception: Exception) {
                                            // No event is emitted on this path, unlike the failure
                                            // and null-data paths, which route to maintenance.
                                            exception.printStackTrace()
                                        }
                                    } ?: navigateToMaintenanceSystemScreen("FULL_MAINTENANCE", "")
                                }
                                .addOnFailureListener {
                                    navigateToMaintenanceSystemScreen("FULL_MAINTENANCE", "")
                                }
                        }
                    } else {
                        // ERROR BECAUSE WE CAN NOT FETCH THE STATUS
                        navigateToMaintenanceSystemScreen("FULL_MAINTENANCE", "")
                    }
                }
            }
        } else {
            // Runs in the view model's coroutine scope; the two events are set in order once
            // SPLASH_ANIMATION_DURATION has elapsed.
            launch {
                delay(SPLASH_ANIMATION_DURATION)
                // setValue dispatches to active observers at once, so an active observer receives
                // the completion event before the navigation event.
                _event.value = (SplashViewEvent.SplashTimeCompletedEvent())
                _event.value = (SplashViewEvent.NavigateToOnBoard())
            }
        }
        // Runs on every creation, on both paths, once the listener or coroutine has been
        // registered, not after either one completes.
        settingsRepository.resetMaintenanceModeTimestamp()
    }

    //region action alerts
    fun popupDismissedAfterNotUpdatedRecommended() {
        // Emits the same main navigation that loadData sends when no recommend popup is pending.
        _event.value = (SplashViewEvent.NavigateToMain())
    }
    //endregion

    //region private funcs
    private fun loadData() {
        launch {
            // The sync runs on the IO dispatcher, and the result comes back to the launching
            // context before _event is set.
            val result = withContext(Dispatchers.IO) {
                walletRepository.fetchFromRemoteAndSyncWithDDBB()
            }
            when (result) {
                is MainDataSourceResult.Success -> {
                    if (!mPendingShowRecommendPopup) _event.value = (SplashViewEvent.NavigateToMain())
                    else _event.value = (SplashViewEvent.ShowVersionRecommendCheckPopup())
                }
                is MainDataSourceResult.Error -> {
                    // An HttpException with code 429 routes to the blocked screen; a code of 500,
                    // or any exception that is not an HttpException, routes to maintenance.
                    if (result.exception is HttpException && result.exception.code() == 429) {
                        navigateToBlockedScreen()
                    } else {
                        navigateToMaintenanceSystemScreen("FULL_MAINTENANCE", "")
                    }
                }
            }
        }
    }

    /**
     * Offline reuses the MaintenanceMode event, with mode "OFFLINE_MODE" and an empty message.
     */
    private fun navigateToNoConnectivityScreen() {
        _event.value = (SplashViewEvent.SplashTimeCompletedEvent())
        _event.value = SplashViewEvent.MaintenanceMode("OFFLINE_MODE", "")
    }

    /**
     * Like the other navigate helpers, this emits SplashTimeCompletedEvent just before its target
     * event.
     */
    private fun navigateToMaintenanceSystemScreen(mode: String, msg: String) {
        _event.value = (SplashViewEvent.SplashTimeCompletedEvent())
        _event.value = (SplashViewEvent.MaintenanceMode(mode, msg))
    }

    private fun navigateToBlockedScreen() {
        _event.value = (SplashViewEvent.SplashTimeCompletedEvent())
        _event.value = (SplashViewEvent.NavigateToBlockedScreen())
    }
    //endregion
}
