/*
 * Holds the onboarding screen's privacy and terms acceptance and turns taps into one-shot view
 * events. The state starts from the statuses stored in the settings repository. Each checkbox
 * change updates the state, writes the same value to preferences, then recomputes
 * bothTermsEnabled. That flag gates the new-wallet and load-wallet actions, which emit a
 * navigation event.
 */
package com.zalnera.geocash.ui.onboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.ui.onboard.event.OnBoardViewEvent
import com.zalnera.geocash.ui.onboard.state.OnboardState
import com.zalnera.geocash.util.PermissionsManager

class OnboardViewModel constructor(
    val settingsRepository: SettingsRepository,
) : BaseViewModel() {
    private val _state = MutableLiveData<OnboardState>()
    val state: LiveData<OnboardState> = _state

    private val _event = MutableLiveData<OnBoardViewEvent>()
    val event: LiveData<OnBoardViewEvent> get() = _event
    private var permissionStatus: PermissionsManager.PermissionStatus? = null

    init {
        // The third argument is only a starting value; checkChecksStatus right after derives the
        // real combined flag from the two loaded statuses.
        _state.value = OnboardState(settingsRepository.getPrivacyPolicyStatus(), settingsRepository.getTermsStatus(), false)
        checkChecksStatus()
    }

    fun onPrivacyChecked(isEnabled: Boolean) {
        // The !! relies on init having set a state before any handler can run.
        _state.value = _state.value!!.copy(privacyPolicy = isEnabled)
        settingsRepository.preferences.privacySettings = isEnabled
        checkChecksStatus()
    }

    fun onTermsChecked(isEnabled: Boolean) {
        _state.value = _state.value!!.copy(terms = isEnabled)
        settingsRepository.preferences.termsUse = isEnabled
        checkChecksStatus()
    }

    fun onPrivacyTextClick() {
        _event.value = OnBoardViewEvent.ShowPrivacyEvent()
    }

    fun onTermTextClick() {
        _event.value = OnBoardViewEvent.ShowTermsEvent()
    }

    /**
     * Example: privacy true and terms false gives false; it becomes true only once both are
     * checked, and unchecking either turns it false again.
     */
    private fun checkChecksStatus() {
        _state.value = _state.value!!.copy(bothTermsEnabled = _state.value!!.privacyPolicy && _state.value!!.terms)
    }

    fun setPermissionStatus(permissionStatus: PermissionsManager.PermissionStatus) {
        this.permissionStatus = permissionStatus
    }

    fun newWalletClick() {
        // Until both are accepted the tap is ignored and no event is emitted.
        if (_state.value!!.bothTermsEnabled) {
            loadCreateWalletAction(WalletAction.NEW)
        }
    }

    fun loadWalletClick() {
        if (_state.value!!.bothTermsEnabled) {
            loadCreateWalletAction(WalletAction.LOAD)
        }
    }

    private fun loadCreateWalletAction(action: WalletAction) {
        navigateDependOnAction(action)
    }

    private fun navigateDependOnAction(action: WalletAction) {
        // Only NEW maps to isNew true, so LOAD always yields false.
        _event.value = OnBoardViewEvent.NavigateToNewOrLoadWalletEvent(action == WalletAction.NEW)
    }


    enum class WalletAction {
        LOAD,
        NEW,
    }
}
