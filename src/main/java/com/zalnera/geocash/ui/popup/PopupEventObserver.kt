/*
 * Turns a popup's Continue and Cancel events into a call to the fragment's popupActionListener,
 * then dismisses the popup. On Continue, the three confirm types pass the typed password in a
 * result bundle. The swap-sign type passes the label text instead. The fragment's close flag
 * decides whether Continue dismisses. Cancel always dismisses and reports LOAD rather than CANCEL
 * for the create-or-load type. Both paths set mProgramaticallyDismiss after notifying the listener
 * and before any dismiss call.
 */
package com.zalnera.geocash.ui.popup

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek

class PopupEventObserver<T>(
    private val fragment: PopupFragment,
) : Observer<PopupEvent> {
    override fun onChanged(value: PopupEvent?) {
        if (value != null) {
            value.peek {
                when (this) {
                    is PopupEvent.ContinueEvent -> {
                        // The listener receives null when the popup type needs no field or the
                        // field is empty.
                        var resultBundle: Bundle? = null
                        // An empty password builds no bundle, so the listener gets null rather
                        // than an empty string.
                        if ((
                                fragment.mType == PopupViewModel.PopupType.CONFIRM_PASSWORD_TYPE ||
                                    fragment.mType == PopupViewModel.PopupType.CONFIRM_SWAP_PIN ||
                                    fragment.mType == PopupViewModel.PopupType.CONFIRM_SEND_GEO_TYPE
                            ) &&
                            fragment.binding.fieldPassword.getPassword().isNotEmpty()
                        ) {
                            resultBundle = Bundle()
                            resultBundle.putString("decryptPasswordArg", fragment.binding.fieldPassword.getPassword())
                        }

                        // mType holds one value, so at most one of these two branches can build a
                        // bundle.
                        if ((fragment.mType == PopupViewModel.PopupType.SWAP_SIGN_VALUE_TYPE) &&
                            fragment.binding.fieldLabelInfo.text.isNotEmpty()
                        ) {
                            resultBundle = Bundle()
                            resultBundle.putString("signSwapValue", fragment.binding.fieldLabelInfo.text.toString())
                        }

                        fragment.popupActionListener?.onPopupAction(PopupFragment.Action.CONTINUE, resultBundle, fragment.mType)
                        fragment.mProgramaticallyDismiss = true
                        // When the flag is false the popup stays open, although
                        // mProgramaticallyDismiss is already true.
                        if (fragment.mClosePopupAfterContinueEvent) {
                            fragment.dismiss()
                        }
                    }
                    is PopupEvent.CancelEvent -> {
                        // The create-or-load popup's second button is "Load wallet".
                        val action = if (fragment.mType == PopupViewModel.PopupType.CREATE_LOAD_WALLET_TYPE) PopupFragment.Action.LOAD else PopupFragment.Action.CANCEL
                        // Neither cancel nor load carries a result bundle.
                        fragment.popupActionListener?.onPopupAction(action, null, fragment.mType)
                        fragment.mProgramaticallyDismiss = true
                        fragment.dismiss()
                    }
                }

                true
            }
        }
    }
}
