/*
 * Maps each WalletInfoEvent to an action on WalletInfoActivity: dismissing or opening popups,
 * toggling the included loading view, showing toasts, finishing after a wallet deletion, or going
 * back. Handling runs inside event.peek, whose lambda returns true after any branch.
 */
package com.zalnera.geocash.ui.wallet.view

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.WalletInfoEvent
import com.zalnera.geocash.util.hide
import com.zalnera.geocash.util.show

internal class WalletInfoEventObserver(private val activity: WalletInfoActivity) : Observer<WalletInfoEvent> {
  override fun onChanged(event: WalletInfoEvent) {
    event.peek {
      when (event) {
        is WalletInfoEvent.DismissPopup -> activity.hideVisiblePopup()
        is WalletInfoEvent.RecentDeletedWallet -> activity.finishActivityByDeletedWallet()
        is WalletInfoEvent.ShowConfirmDeleteWallet -> {
          activity.showActionPopupFragment(PopupViewModel.PopupType.CONFIRM_DELETE_WALLET_TYPE, activity)
        }
        is WalletInfoEvent.ShowLoadingView -> activity.binding.includedLoadingView.show()
        is WalletInfoEvent.HideLoadingView -> activity.binding.includedLoadingView.hide()
        is WalletInfoEvent.ErrorDeletingWallet -> Toast.makeText(activity, activity.getString(R.string.error_delete_wallet), Toast.LENGTH_SHORT).show()
        is WalletInfoEvent.ShowMainWalletChangedMessage -> {
          // RESULT_OK tells whichever activity launched this screen for a result that the main
          // wallet changed. It is delivered whenever this activity later finishes.
          activity.setResult(Activity.RESULT_OK)
          Toast.makeText(activity, activity.getString(R.string.main_wallet_changed_message), Toast.LENGTH_SHORT).show()
        }
        is WalletInfoEvent.ShowConfirmPasswordPopup -> {
          activity.showActionPopupFragment(PopupViewModel.PopupType.CONFIRM_PASSWORD_TYPE, activity)
        }
        is WalletInfoEvent.ShowGenerateQrPopup -> {
          // The QR popup gets no activity callback, only the private key under "privateKeyArg",
          // which the popup must read back with that same key.
          activity.showActionPopupFragment(
            PopupViewModel.PopupType.PRIVATE_KEY_QR, null,
            Bundle().apply {
              putString(
                "privateKeyArg", event.pk
              )
            }
          )
        }
        is WalletInfoEvent.ShowWrongPasswordPopup -> {
          // Unlike the swap screen, this keeps the current popup style and only shows the error
          // text; nothing happens when no popup fragment is held.
          activity.popupFragment?.showHideEditFieldMessageError(
            activity.getString(R.string.password_not_correct_popup_text)
          )
        }
        is WalletInfoEvent.OnBackPressed -> activity.onBackPressed()
      }
      true
    }
  }
}
