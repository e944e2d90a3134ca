/*
 * Holds the state of one popup dialog: which kind of popup it is, whether its buttons are enabled,
 * and the last button event. The popup kind is fixed by the constructor and published once through
 * dialogState, and the buttons start enabled. The OK and cancel clicks post a PopupEvent through
 * event, and the accept switch turns buttonsState on or off. PopupType is Parcelable, so a popup
 * kind can travel in a Bundle or Intent.
 */
package com.zalnera.geocash.ui.popup

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalnera.geocash.core.BaseViewModel

class PopupViewModel(val type: PopupType) : BaseViewModel() {
	/**
	 * Only the constant's name goes into the parcel, and createFromParcel maps it back with
	 * valueOf. If a constant is renamed or removed, a stored name no longer restores: valueOf
	 * throws IllegalArgumentException, and a null string fails the !! check.
	 */
	enum class PopupType : Parcelable {
		COPY_CLIPBOARD_TYPE,
		WALLET_CREATED_TYPE,
		WALLET_LOADED_TYPE,
		LOAD_WALLET_ERROR_TYPE,
		CAMERA_SETTINGS_TYPE,
		LOCATIONS_SETTINGS_TYPE,
		READ_STORAGE_SETTINGS_TYPE,
		CREATE_LOAD_WALLET_TYPE,
		SEND_TRANSACTION_ERROR_TYPE,
		SEND_TRANSACTION_SUCCESS_TYPE,
		CONFIRM_SEND_GEO_TYPE,
		CONFIRM_PASSWORD_TYPE,
		CONFIRM_DELETE_WALLET_TYPE,
		LOADING_DECRYPT_TYPE,
		PRIVATE_KEY_QR,
		REWARD_COMING_TYPE,
		REWARD_NO_AUTH_TYPE,
		REWARD_NO_PERMISSION_TYPE,
		REWARD_NO_AUTH_NO_PERMISSION_TYPE,
		NEWSLETTER_SUBSCRIPTION_TYPE,
		ALREADY_NEWSLETTER_SUBSCRIPTION_TYPE,
		VERSION_CHECK_TYPE,
		VERSION_CHECK_MANDATORY_TYPE,
		CREATE_USERNAME_TYPE,
		ALIAS_POPUP_SUCCESS,
		ALIAS_POPUP_ERROR,
		REFERRAL_CODE_POPUP_SUCCESS,
		REFERRAL_CODE_POPUP_ERROR,
		GENERIC_POPUP_ERROR,
		EDIT_ALIAS_POPUP_SUCCESS,
		NEW_VERSION_POPUP_TYPE,
		NOT_VALID_REFERRAL_OWNER,
		SWAP_SIGN_VALUE_TYPE,
		CONFIRM_SWAP_PIN,
		NOT_REGENERATED_PK_TYPE,
		REDEEM_REWARD_TYPE,
		REDEEM_REWARD_BY_RECOVER_BURN_TYPE,
		COPY_CLIPBOARD_GEOSCAN_IMPORT,
		SEND_GEO_TIMER_EXPIRED_TYPE,
		SEND_GEO_NOT_ENOUGH_BALANCE_ERROR_TYPE,
		OUT_OF_GAS_ERROR_TYP,
		UNDERPRICED_ERROR_TYPE,
		CLAIM_REWARD_TYPE,
		MSG_ADVISOR_CLAIM_UNFINISHED_TYPE,
		NOT_ENOUGH_REWARDS_TYPE,
		NOT_ENOUGH_BNB_TYPE,
		NOT_ENOUGH_GEO_BSC_TYPE,
		NOT_SYNC_WALLET_CLAIM_GEOSCAN_TYPE,
		TIER1_TYPE,
		TIER2_TYPE,
		TIER3_TYPE,
		MINIMUM_RECEIVE_EXCHANGE_TYPE,
		SURVEY_REQUEST_TYPE,
		SURVEY_SUBMITTED_TYPE,
		LIQUIDITY_FEE_TYPE,
		TRANSACTION_TO_LONGER_TYPE,
		ENABLE_ADVERTISING_ID_TYPE;

		/**
		 * Returns 0 because the parcel holds only a string and no file descriptors.
		 */
		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(name)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<PopupType> = object : Parcelable.Creator<PopupType> {
				override fun createFromParcel(parcel: Parcel): PopupType {
					return valueOf(parcel.readString()!!)
				}

				override fun newArray(size: Int): Array<PopupType?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Each pair keeps the mutable LiveData private and exposes it read-only, so only this view
	 * model can change what observers see.
	 */
	private val _state = MutableLiveData<PopupType>()
	val dialogState: LiveData<PopupType> = _state

	private val _buttonsState = MutableLiveData<Boolean>()
	val buttonsState: LiveData<Boolean> = _buttonsState

	private val _event = MutableLiveData<PopupEvent>()
	val event: LiveData<PopupEvent> = _event

	/**
	 * The values are set with setValue, so the view model must be built on the main thread.
	 * Observers receive the popup type and enabled buttons as soon as they subscribe.
	 */
	init {
		this._state.value = type
		this._buttonsState.value = true
	}

	fun onOkButtonClick() {
		// Each click posts a new event object. LiveData keeps the last one and delivers it again
		// to an observer that subscribes later, for example after a configuration change.
		_event.setValue(PopupEvent.ContinueEvent())
	}

	fun onCancelButtonClick() {
		_event.setValue(PopupEvent.CancelEvent())
	}

	/**
	 * A checked switch enables the buttons and an unchecked one disables them.
	 */
	fun onAcceptSwitchChange(checked: Boolean) {
		enableDisableButtons(checked)
	}

	fun enableDisableButtons(enable: Boolean) {
		this._buttonsState.value = enable
	}
}
