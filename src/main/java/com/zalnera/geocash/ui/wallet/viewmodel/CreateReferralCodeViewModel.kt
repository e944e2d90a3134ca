/*
 * Holds the referral-code screen state and submits the entered code for one wallet address. Typed
 * text arrives through onReferralCodeChange, which enables the button once the text is non-empty.
 * onContinueClick then starts checkReferralCode, which sets isLoading and calls applyReferralCode
 * on the IO dispatcher with the address, the code and the stored uuid. When the call returns, it
 * clears isLoading and posts exactly one popup event chosen by the result.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.data.model.response.base.MainDataSourceResult
import com.zalnera.geocash.data.repository.SettingsRepository
import com.zalnera.geocash.data.repository.WalletRepository
import com.zalnera.geocash.ui.wallet.event.ReferralCodeEvent
import com.zalnera.geocash.ui.wallet.state.ReferralCodeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CreateReferralCodeViewModel(
    private val action: AddWallet?, private val address: String, private val walletRepository: WalletRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {


    private val _state = MutableLiveData<ReferralCodeState>()
    val state: LiveData<ReferralCodeState>
        get() = _state
    private val _event = MutableLiveData<ReferralCodeEvent>()
    val event: LiveData<ReferralCodeEvent>
        get() = _event

    init {
        // Falls back to REFERRAL_CODE when no action is passed.
        _state.value = ReferralCodeState(action = action ?: AddWallet.REFERRAL_CODE)
        action?.let {
            _state.value =
                _state.value!!.copy(
                    action = action
                )
        }

    }

    fun onReferralCodeChange(referralCode: String) {
        _state.value = _state.value!!.copy(
            referralCode = referralCode,
            enabledButton = !TextUtils.isEmpty(referralCode)
        )
    }

    fun onContinueClick() {
        // A null state, a null code and an empty code all reach else, so nothing is sent.
        when (_state.value?.referralCode?.isNotEmpty()) {
            true -> {
                checkReferralCode()
            }
            else -> {}
        }
    }

    private fun checkReferralCode() {
        launch {
            _state.postValue(_state.value!!.copy(isLoading = true))
            val result = withContext(Dispatchers.IO) {
                // The repository call and getUuid run on the IO dispatcher, and the code used is
                // whatever is in state at that moment.
                walletRepository.applyReferralCode(
                    address,
                    _state.value?.referralCode!!, settingsRepository.getUuid()
                )
            }

            when (result) {
                is MainDataSourceResult.Success -> {
                    _state.postValue(_state.value!!.copy(isLoading = false))
                    // On success, loading is cleared before the success popup is posted.
                    _event.postValue(ReferralCodeEvent.ShowSuccessReferralCodePopup())
                }
                is MainDataSourceResult.Error -> {
                    // A 404 shows the not-valid popup and a 409 shows ShowNotOurValidReferralCode.
                    // Any other failure, including non-HTTP exceptions, shows the generic popup.
                    // Every branch clears isLoading.
                    val exception = result.exception
                    if (exception is HttpException && exception.code() == 404) {
                        _state.postValue(_state.value!!.copy(isLoading = false))
                        // Show a popup with error
                        _event.postValue(ReferralCodeEvent.ShowNotValidReferralPopup())
                    } else if (exception is HttpException && exception.code() == 409) {
                        _state.postValue(_state.value!!.copy(isLoading = false))
                        // Show a popup with error
                        _event.postValue(ReferralCodeEvent.ShowNotOurValidReferralCode())
                    } else {
                        _state.postValue(_state.value!!.copy(isLoading = false))
                        // Show a popup with error
                        _event.postValue(ReferralCodeEvent.ShowGenericReferralErrorPopup())

                    }
                }
            }
        }
    }

}
