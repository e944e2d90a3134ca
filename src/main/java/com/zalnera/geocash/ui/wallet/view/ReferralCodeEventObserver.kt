/*
 * Routes each ReferralCodeEvent to a popup shown by the given ReferralCodeFragment, choosing the
 * popup type by event subtype. Only the success popup reports its actions back, to the fragment;
 * the error popups get a null listener.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.ReferralCodeEvent

class ReferralCodeEventObserver(private val referralCodeFragment: ReferralCodeFragment) : Observer<ReferralCodeEvent> {

    override fun onChanged(event: ReferralCodeEvent) {
        event.peek {
            with(referralCodeFragment) {
                when (event) {

                    is ReferralCodeEvent.ShowSuccessReferralCodePopup -> {
                        showActionPopupFragment(PopupViewModel.PopupType.REFERRAL_CODE_POPUP_SUCCESS, referralCodeFragment)
                    }
                    is ReferralCodeEvent.ShowNotValidReferralPopup -> {
                        // Error popups have no listener, so their actions reach no callback here.
                        showActionPopupFragment(PopupViewModel.PopupType.REFERRAL_CODE_POPUP_ERROR, null)
                    }
                    is ReferralCodeEvent.ShowGenericReferralErrorPopup -> {
                        showActionPopupFragment(PopupViewModel.PopupType.GENERIC_POPUP_ERROR, null)
                    }

                    is ReferralCodeEvent.ShowNotOurValidReferralCode -> {
                        showActionPopupFragment(PopupViewModel.PopupType.NOT_VALID_REFERRAL_OWNER, null)
                    }

                }
            }
            // The block yields true as its result to peek for every event subtype.
            true
        }

    }
}
