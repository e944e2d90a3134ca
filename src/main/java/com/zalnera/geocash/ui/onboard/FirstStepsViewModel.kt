/*
 * Holds the current onboarding page as LiveData and moves it through FIRST_SETUP,
 * LOCATION_PERMISSION, TESTNET, FIRST_REWARD and TELEGRAM in response to clicks. Navigation and
 * permission requests go out through a separate event LiveData for the activity to act on. On the
 * permission page, continue does not advance; the page changes only when
 * permissionAcceptedOrRejected is called.
 */
package com.zalnera.geocash.ui.onboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.ui.onboard.event.FirstStepsViewEvent

class FirstStepsViewModel(
  val startedFromHome: Boolean,
  val settingsRepository: SettingsRepository
) : BaseViewModel() {

    private val _state = MutableLiveData<FirstStepPage>()
    val state: LiveData<FirstStepPage>
        get() = _state

    private val _event = MutableLiveData<FirstStepsViewEvent>()
    val event: LiveData<FirstStepsViewEvent>
        get() = _event

    /**
     * Read only when leaving FIRST_SETUP, so set it before the first continue or skip; changing it
     * later does not alter the page order.
     */
    var mIsLocationPermissionAlreadyGranted = false

    init {
        _state.value = FirstStepPage.FIRST_SETUP
    }

    fun onTelegramButtonClick() {
        _event.value = FirstStepsViewEvent.NavigateToTelegramGroup()
    }

    fun setLocationPermissionAlreadyGranted(granted: Boolean) {
        this.mIsLocationPermissionAlreadyGranted = granted
    }

    fun onContinueClick() {
        when (_state.value) {
            FirstStepPage.FIRST_SETUP -> {
                _state.value = getNextStep()
            }
            // The page stays put here until the permission result calls
            // permissionAcceptedOrRejected.
            FirstStepPage.LOCATION_PERMISSION -> {
                _event.value = FirstStepsViewEvent.RequestLocationPermission()
            }
            FirstStepPage.TESTNET -> {
                _state.value = getNextStep()
            }
            FirstStepPage.FIRST_REWARD -> {
                _state.value = getNextStep()
            }
            else -> {
            }
        }
    }

    fun onSkipClick() {
        _state.value = getNextStep()
    }

    fun onStartClick() {
        // Only the path that was not started from home records the steps as viewed.
        if (startedFromHome) {
            _event.value = FirstStepsViewEvent.NavigateBackToMain()
        } else {
            settingsRepository.setFirstStepViewed()
            _event.value = FirstStepsViewEvent.NavigateToMain()
        }
    }

    fun permissionAcceptedOrRejected() {
        _state.value = getNextStep()
    }

    private fun getNextStep(): FirstStepPage {
        // Example: with permission already granted, FIRST_SETUP goes straight to TESTNET;
        // FIRST_REWARD, TELEGRAM and a null state all lead to TELEGRAM, so skip on the last page
        // stays there.
        return when (_state.value) {
            FirstStepPage.FIRST_SETUP -> {
                if (!mIsLocationPermissionAlreadyGranted) {
                    FirstStepPage.LOCATION_PERMISSION
                } else {
                    FirstStepPage.TESTNET
                }
            }
            FirstStepPage.LOCATION_PERMISSION -> {
                FirstStepPage.TESTNET
            }
            FirstStepPage.TESTNET -> {
                FirstStepPage.FIRST_REWARD
            }
            else -> FirstStepPage.TELEGRAM
        }
    }
}
