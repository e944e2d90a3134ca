/*
 * A dialog fragment whose look is chosen by a PopupType. The type is read from the arguments in
 * onCreate and passed to PopupViewModel through PopupViewModelFactory. The view model's
 * dialogState feeds changeStyle, which sets the title, fields, buttons, cancelability and whether
 * Continue closes the popup. Its buttonsState enables both buttons together, and its events go to
 * PopupEventObserver. Callers attach a PopupActionListener and flag code-driven closes with
 * setProgramaticallyDismissed, so onDismiss does not report those as DISMISS. The style argument
 * must be in the arguments, set through newInstance, before onCreate runs.
 */
package com.zalnera.geocash.ui.popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalnera.geocash.R
import com.zalnera.geocash.core.BindingDialogFragment
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.databinding.FragmentPopupBinding
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType
import com.zalnera.geocash.util.GEO_AMOUNT_POPUP_ARG
import com.zalnera.geocash.util.POPUP_FRAGMENT_STYLE_ARG
import com.zalnera.geocash.util.PRIVATE_KEY_ARG
import com.zalnera.geocash.util.qrBitmap
import com.zalnera.geocash.util.copyToClipboard
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

/**
 * The bottom sheet every screen shows through showActionPopupFragment: its type ("styleArg")
 * decides texts, fields and buttons; the listener hears CONTINUE (with the typed password or the
 * label value), CANCEL, or DISMISS when the user closes it otherwise.
 */
class PopupFragment : BindingDialogFragment<FragmentPopupBinding>() {

    /**
     * Reported to the listener together with the popup type; only a CONTINUE is described as
     * carrying data.
     */
    enum class Action { CONTINUE, CANCEL, DISMISS, LOAD, NEW }

    interface PopupActionListener {
        fun onPopupAction(action: Action, data: Bundle?, popupType: PopupType)
    }

    /**
     * Replaced on each changeStyle call and sent with DISMISS. A popup restyled from a password
     * step to loading therefore reports the loading type.
     */
    lateinit var mType: PopupType
    var popupActionListener: PopupActionListener? = null
    /**
     * Once set, it is never cleared here, so every later dismiss of this instance stays silent.
     */
    var mProgramaticallyDismiss = false
    /**
     * Stays true until changeStyle first runs with the view model's dialog state; from then on it
     * follows the type.
     */
    var mClosePopupAfterContinueEvent = true
    private lateinit var viewModel: PopupViewModel

    override fun getLayoutResId() = R.layout.fragment_popup

    /**
     * Sets the arguments on this existing instance and returns it, so it must be called before the
     * fragment is added.
     */
    fun newInstance(bundle: Bundle): PopupFragment = apply { arguments = bundle }

    fun setActionListener(listener: PopupActionListener) {
        popupActionListener = listener
    }

    fun setProgramaticallyDismissed() {
        mProgramaticallyDismiss = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing style argument makes this cast throw, because null cannot be cast to the
        // non-null PopupType.
        mType = arguments?.getSerializable(POPUP_FRAGMENT_STYLE_ARG) as PopupType
        // The view model is scoped to this fragment, so a recreated fragment gets the existing one
        // back, still holding the type it was first given.
        viewModel = ViewModelProvider(this, PopupViewModelFactory(mType)).get(PopupViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = viewModel
        // The buttons only notify the view model; the listener is reached later through the event
        // observer.
        binding.okButton.setOnClickListener { viewModel.onOkButtonClick() }
        binding.cancelButton.setOnClickListener { viewModel.onCancelButtonClick() }
        // Tied to the view lifecycle, so a recreated view does not gain a second set of observers.
        viewModel.event.observe(viewLifecycleOwner, PopupEventObserver<PopupEvent>(this))
        viewModel.dialogState.observe(viewLifecycleOwner, Observer { changeStyle(it) })
        viewModel.buttonsState.observe(viewLifecycleOwner, Observer {
            binding.okButton.isEnabled = it
            binding.cancelButton.isEnabled = it
        })
        // The amount is shown only when the argument holds a GeoAmountSymbol.
        arguments?.getParcelable<GeoAmountSymbol>(GEO_AMOUNT_POPUP_ARG)?.let { binding.geoAmount.setGeoAmount(it) }
    }

    /**
     * Restyles the popup in place, e.g. from the password step to loading, or back with an error.
     */
    fun changeStyle(type: PopupType) {
        mType = type
        // These three types show the password field and always show Cancel.
        val passwordStep = type == PopupType.CONFIRM_PASSWORD_TYPE || type == PopupType.CONFIRM_SWAP_PIN ||
            type == PopupType.CONFIRM_SEND_GEO_TYPE
        val loading = type == PopupType.LOADING_DECRYPT_TYPE
        val mandatory = type == PopupType.VERSION_CHECK_MANDATORY_TYPE
        // A password step, and the loading it turns into, stay open after Continue: the caller
        // answers with an error or another popup.
        mClosePopupAfterContinueEvent = !passwordStep && !loading
        // Loading and the mandatory version check cannot be closed by back or by an outside tap;
        // every other type can.
        isCancelable = !loading && !mandatory
        binding.titleText.setText(popupTitle(type))
        // The subtitle starts as the private-key argument, but it is cleared at the end unless the
        // type is PRIVATE_KEY_QR with a key, so every other type ends with a blank subtitle.
        binding.subtitleText.text = arguments?.getString(PRIVATE_KEY_ARG) ?: ""
        binding.geoAmount.visibility =
            if (arguments?.containsKey(GEO_AMOUNT_POPUP_ARG) == true) View.VISIBLE else View.GONE
        if (passwordStep) binding.fieldPassword.show() else binding.fieldPassword.hide()
        // Each restyle hides any earlier password error, so a return from loading to a password
        // step shows no error until showHideEditFieldMessageError runs.
        binding.fieldPassword.showHideMessageError(false)
        if (type == PopupType.SWAP_SIGN_VALUE_TYPE) binding.fieldLabelInfo.show() else binding.fieldLabelInfo.hide()
        if (loading) {
            binding.loadingView.show()
            binding.icPopupImage.hide()
            binding.constraintBottomLayout.hide()
        } else {
            binding.loadingView.hide()
            binding.icPopupImage.show()
            binding.constraintBottomLayout.show()
        }
        // No other branch here sets the button texts, so they stay as they were for every other
        // type.
        if (type == PopupType.CREATE_LOAD_WALLET_TYPE) {
            binding.okButton.setText(getString(R.string.new_wallet_button_text))
            binding.cancelButton.setText(getString(R.string.load_wallet_text))
        }
        // && binds tighter than ||, so Cancel shows for password steps or for a non-mandatory type
        // in confirmTypes. For example, VERSION_CHECK_TYPE shows it, while
        // VERSION_CHECK_MANDATORY_TYPE, which is not in the set, hides it.
        if (passwordStep || mandatory.not() && type in confirmTypes) binding.cancelButton.show()
        else binding.cancelButton.hide()
        val privateKey = arguments?.getString(PRIVATE_KEY_ARG)
        // The QR code and the copy row need both this type and a key argument; without either,
        // both are hidden.
        if (type == PopupType.PRIVATE_KEY_QR && privateKey != null) {
            binding.ivQr.setImageBitmap(qrBitmap(privateKey))
            binding.ivQr.show()
            binding.llCopyPrivateKey.show()
            // Each restyle to this type sets a fresh listener, replacing the previous one.
            binding.llCopyPrivateKey.setOnClickListener {
                copyToClipboard(requireActivity(), privateKey, getString(R.string.popup_copied_text))
            }
        } else {
            binding.ivQr.hide()
            binding.llCopyPrivateKey.hide()
            binding.subtitleText.text = ""
        }
    }

    /**
     * The next changeStyle hides this message again.
     */
    fun showHideEditFieldMessageError(message: String) {
        binding.fieldPassword.setMessageError(message)
        binding.fieldPassword.showHideMessageError(true)
    }

    /**
     * The label is visible only for SWAP_SIGN_VALUE_TYPE.
     */
    fun setMessageInfoValue(value: String) {
        binding.fieldLabelInfo.text = value
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Back, an outside tap or a code-driven close all reach here. Only closes not flagged by
        // setProgramaticallyDismissed are reported, together with the current mType.
        if (!mProgramaticallyDismiss) popupActionListener?.onPopupAction(Action.DISMISS, null, mType)
    }


    /**
     * These are the types, apart from the password steps, that show Cancel in changeStyle.
     */
    private val confirmTypes = setOf(
        PopupType.CONFIRM_DELETE_WALLET_TYPE, PopupType.CREATE_LOAD_WALLET_TYPE, PopupType.VERSION_CHECK_TYPE,
        PopupType.SURVEY_REQUEST_TYPE, PopupType.ENABLE_ADVERTISING_ID_TYPE, PopupType.CREATE_USERNAME_TYPE,
        PopupType.REDEEM_REWARD_TYPE, PopupType.REDEEM_REWARD_BY_RECOVER_BURN_TYPE, PopupType.CLAIM_REWARD_TYPE,
        PopupType.CAMERA_SETTINGS_TYPE, PopupType.LOCATIONS_SETTINGS_TYPE, PopupType.READ_STORAGE_SETTINGS_TYPE,
        PopupType.LIQUIDITY_FEE_TYPE, PopupType.MINIMUM_RECEIVE_EXCHANGE_TYPE
    )

    /**
     * The when has no else branch, so the compiler requires a title for every PopupType; a new
     * type fails to build until it is given a title here.
     */
    private fun popupTitle(type: PopupType): Int = when (type) {
        PopupType.COPY_CLIPBOARD_TYPE, PopupType.COPY_CLIPBOARD_GEOSCAN_IMPORT -> R.string.popup_copied_text
        PopupType.WALLET_CREATED_TYPE -> R.string.popup_wallet_created
        PopupType.WALLET_LOADED_TYPE -> R.string.popup_wallet_loaded
        PopupType.LOAD_WALLET_ERROR_TYPE -> R.string.popup_load_wallet_error
        PopupType.CAMERA_SETTINGS_TYPE -> R.string.popup_camera_settings
        PopupType.LOCATIONS_SETTINGS_TYPE -> R.string.popup_location_settings
        PopupType.READ_STORAGE_SETTINGS_TYPE -> R.string.popup_storage_settings
        PopupType.CREATE_LOAD_WALLET_TYPE -> R.string.popup_create_load_wallet
        PopupType.SEND_TRANSACTION_ERROR_TYPE -> R.string.popup_send_error
        PopupType.SEND_TRANSACTION_SUCCESS_TYPE -> R.string.popup_send_success
        PopupType.CONFIRM_SEND_GEO_TYPE, PopupType.CONFIRM_PASSWORD_TYPE -> R.string.popup_confirm_password
        PopupType.CONFIRM_SWAP_PIN -> R.string.popup_confirm_pin
        PopupType.CONFIRM_DELETE_WALLET_TYPE -> R.string.popup_confirm_delete_wallet
        PopupType.LOADING_DECRYPT_TYPE -> R.string.popup_loading
        PopupType.PRIVATE_KEY_QR -> R.string.popup_private_key
        PopupType.REWARD_COMING_TYPE -> R.string.popup_reward_coming
        PopupType.REWARD_NO_AUTH_TYPE, PopupType.REWARD_NO_PERMISSION_TYPE,
        PopupType.REWARD_NO_AUTH_NO_PERMISSION_TYPE -> R.string.popup_reward_no_permission
        PopupType.NEWSLETTER_SUBSCRIPTION_TYPE -> R.string.popup_newsletter_subscribed
        PopupType.ALREADY_NEWSLETTER_SUBSCRIPTION_TYPE -> R.string.popup_newsletter_already
        PopupType.VERSION_CHECK_TYPE, PopupType.NEW_VERSION_POPUP_TYPE -> R.string.popup_version_recommended
        PopupType.VERSION_CHECK_MANDATORY_TYPE -> R.string.popup_version_mandatory
        PopupType.CREATE_USERNAME_TYPE -> R.string.popup_create_username
        PopupType.ALIAS_POPUP_SUCCESS, PopupType.EDIT_ALIAS_POPUP_SUCCESS -> R.string.popup_alias_success
        PopupType.ALIAS_POPUP_ERROR -> R.string.popup_alias_error
        PopupType.REFERRAL_CODE_POPUP_SUCCESS -> R.string.popup_referral_success
        PopupType.REFERRAL_CODE_POPUP_ERROR, PopupType.NOT_VALID_REFERRAL_OWNER -> R.string.popup_referral_error
        PopupType.SWAP_SIGN_VALUE_TYPE -> R.string.popup_swap_sign
        PopupType.NOT_REGENERATED_PK_TYPE -> R.string.popup_not_regenerated_pk
        PopupType.REDEEM_REWARD_TYPE, PopupType.REDEEM_REWARD_BY_RECOVER_BURN_TYPE -> R.string.popup_redeem_reward
        PopupType.SEND_GEO_TIMER_EXPIRED_TYPE -> R.string.popup_timer_expired
        PopupType.SEND_GEO_NOT_ENOUGH_BALANCE_ERROR_TYPE, PopupType.NOT_ENOUGH_REWARDS_TYPE,
        PopupType.NOT_ENOUGH_GEO_BSC_TYPE -> R.string.popup_not_enough_balance
        PopupType.NOT_ENOUGH_BNB_TYPE -> R.string.popup_not_enough_bnb
        PopupType.OUT_OF_GAS_ERROR_TYP -> R.string.popup_out_of_gas
        PopupType.UNDERPRICED_ERROR_TYPE -> R.string.popup_underpriced
        PopupType.CLAIM_REWARD_TYPE -> R.string.popup_claim_reward
        PopupType.MSG_ADVISOR_CLAIM_UNFINISHED_TYPE, PopupType.NOT_SYNC_WALLET_CLAIM_GEOSCAN_TYPE -> R.string.popup_claim_unfinished
        PopupType.TIER1_TYPE, PopupType.TIER2_TYPE, PopupType.TIER3_TYPE -> R.string.popup_tier
        PopupType.MINIMUM_RECEIVE_EXCHANGE_TYPE -> R.string.popup_minimum_receive
        PopupType.SURVEY_REQUEST_TYPE -> R.string.popup_survey_request
        PopupType.SURVEY_SUBMITTED_TYPE -> R.string.popup_survey_submitted
        PopupType.LIQUIDITY_FEE_TYPE -> R.string.popup_liquidity_fee
        PopupType.TRANSACTION_TO_LONGER_TYPE -> R.string.popup_transaction_longer
        PopupType.ENABLE_ADVERTISING_ID_TYPE -> R.string.popup_advertising_id
        PopupType.GENERIC_POPUP_ERROR -> R.string.popup_generic_error
    }
}
