/*
 * Declares the sealed set of events that wallet screen code can send to its view, so a when over
 * WalletInfoEvent can cover every case without an else branch.
 */
package com.zalnera.geocash.ui.wallet.event

import com.zalnera.geocash.core.ViewEvent

/**
 * Cases are plain classes, not objects, so each emission is a new instance compared by identity.
 */
sealed class WalletInfoEvent : ViewEvent() {
    // Delete Wallet
    class ShowConfirmDeleteWallet : WalletInfoEvent()
    class RecentDeletedWallet : WalletInfoEvent()
    class ErrorDeletingWallet : WalletInfoEvent()

    // Confirm Password Popup
    class ShowConfirmPasswordPopup : WalletInfoEvent()
    class ShowLoadingView : WalletInfoEvent()
    class HideLoadingView : WalletInfoEvent()
    class DismissPopup : WalletInfoEvent()
    class ShowWrongPasswordPopup : WalletInfoEvent()
    class ShowMainWalletChangedMessage : WalletInfoEvent()
    /**
     * The only case that carries data, handing its string along with the QR popup request.
     */
    class ShowGenerateQrPopup(val pk: String) : WalletInfoEvent()
    class OnBackPressed : WalletInfoEvent()
}
