/*
 * Runs a fixed splash timer. Creation sets a OneSignal trigger, starts anonymous Firebase sign-in
 * without waiting for it, and after SPLASH_DURATION emits a completion event on state.
 */
package com.zalnera.geocash.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.dlt.WalletManager
import com.zalnera.geocash.push.PushManager
import com.zalnera.geocash.ui.splash.event.SplashViewEvent
import com.zalnera.geocash.util.SPLASH_DURATION
import com.google.firebase.auth.FirebaseAuth
import com.onesignal.OneSignal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    val walletManager: WalletManager,
    firebaseAuth: FirebaseAuth
) : BaseViewModel() {

    private val _state = MutableLiveData<SplashViewEvent>()
    val state: LiveData<SplashViewEvent>
        get() = _state

    init {
        initTimer()
        // The returned task is ignored, so the sign-in outcome does not affect the timer or any
        // emitted event.
        firebaseAuth.signInAnonymously()
    }

    fun updateAppFileDir(fileDir: String) {
        walletManager.initializeFileDir(fileDir)
    }

    private fun initTimer() {
        OneSignal.addTrigger(PushManager.OneSignalValue.HOME_TRIGGER, false)

        // The delay runs in the view model's coroutine scope.
        launch {
            delay(SPLASH_DURATION)
            _state.value = SplashViewEvent.SplashTimeCompletedEvent()
        }
    }
}
