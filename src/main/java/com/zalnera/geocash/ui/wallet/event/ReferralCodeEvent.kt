/*
 * Sealed ViewEvent variants with no data, each signalling one referral-code popup outcome:
 * success, invalid, not-our-code, or generic error.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent

sealed class ReferralCodeEvent: ViewEvent(){
    class ShowSuccessReferralCodePopup(): ReferralCodeEvent()
    class ShowNotValidReferralPopup(): ReferralCodeEvent()
    class ShowNotOurValidReferralCode(): ReferralCodeEvent()
    class ShowGenericReferralErrorPopup(): ReferralCodeEvent()
}
