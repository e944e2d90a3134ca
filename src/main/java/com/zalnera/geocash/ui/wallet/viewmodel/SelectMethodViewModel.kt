/*
 * Holds the state and one-shot events for a screen where the user picks between a key entry flow
 * and QR scanning. Clicks become events posted on the event LiveData, and the QR path reads the
 * camera permission status held in state. A stored camera-rejected flag from SettingsRepository
 * decides whether to navigate, ask again, or send the user to settings.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.ui.wallet.event.SelectMethodEvent
import com.zalnera.geocash.ui.wallet.state.SelectMethodState
import com.zalnera.geocash.util.PermissionsManager.PermissionStatus
import com.zalnera.geocash.util.PermissionsManager.PermissionStatus.PERMISSION_BLOCKED
import com.zalnera.geocash.util.PermissionsManager.PermissionStatus.PERMISSION_DENIED
import com.zalnera.geocash.util.PermissionsManager.PermissionStatus.PERMISSION_GRANTED

class SelectMethodViewModel(val settingsRepository: SettingsRepository) : BaseViewModel() {

    private val _event = MutableLiveData<SelectMethodEvent>()
    val event: LiveData<SelectMethodEvent> = _event

    private val _state = MutableLiveData<SelectMethodState>()
    val state: LiveData<SelectMethodState> = _state

    init {
        _state.value = SelectMethodState()
    }

    fun onPrivateKeyMethodClick() {
        _event.value = SelectMethodEvent.InitNavigationToEncryptionKeyEvent()
    }

    fun onScanQrMethodClick() {
        // If the state or its camera status is null, the click does nothing. When the status is
        // blocked, the app asks again until neverShowAgainCameraPermission sets the flag; after
        // that it asks for the settings route instead.
        when (_state.value?.cameraPermissionStatus ?: return) {
            PERMISSION_GRANTED -> _event.value = SelectMethodEvent.InitNavigationToQrEvent()
            PERMISSION_DENIED -> _event.value =
                SelectMethodEvent.RequestCameraPermission()
            PERMISSION_BLOCKED -> {
                if (!settingsRepository.getCameraRejected()) {
                    _event.value = SelectMethodEvent.RequestCameraPermission()
                } else {
                    _event.value =
                        SelectMethodEvent.RequestPermissionTroughtSettings(
                            Permission.CAMERA
                        )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Call after setPermissionStatus has stored the dialog result. Only a granted status leads on
     * to the QR screen.
     */
    fun onRecentPermissionUserInteract() {
        when (_state.value?.cameraPermissionStatus ?: return) {
            PERMISSION_GRANTED -> _event.value =
                SelectMethodEvent.InitNavigationToQrEvent()
            else -> {
            }
        }
    }

    fun setPermissionStatus(
        permissionCameraStatus: PermissionStatus,
        permissionReadStatus: PermissionStatus
    ) {
        // The copy fills the state's first two properties by position, so the argument order must
        // match them. The !! depends on init having set the state.
        _state.value = _state.value!!.copy(permissionCameraStatus, permissionReadStatus)
    }

    /**
     * Once this flag is stored, a blocked status on a later QR click sends the settings event.
     */
    fun neverShowAgainCameraPermission() {
        settingsRepository.setCameraRejected()
    }

    enum class Permission {
        CAMERA
    }
}
