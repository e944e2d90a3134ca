/*
 * One-shot onboarding events: show privacy or terms text, or open wallet creation (isNew true) or
 * loading.
 */
package com.zalnera.geocash.ui.onboard.event

import com.zalnera.geocash.core.ViewEvent

sealed class OnBoardViewEvent : ViewEvent() {
    class ShowPrivacyEvent : OnBoardViewEvent()

    class ShowTermsEvent : OnBoardViewEvent()

    class NavigateToNewOrLoadWalletEvent(
        val isNew: Boolean,
    ) : OnBoardViewEvent()
}
