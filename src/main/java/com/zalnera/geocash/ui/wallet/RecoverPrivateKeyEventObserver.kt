/*
 * Handles events for RecoverPrivateKeyActivity. A mismatch event opens an action popup, and a copy
 * event puts the private key it carries on the clipboard with a confirmation message. Any other
 * subtype throws.
 */
package com.zalnera.geocash.ui.wallet

import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.RecoverPrivateKeyEvent
import com.zalnera.geocash.util.copyToClipboard
import kotlin.NoWhenBranchMatchedException

class RecoverPrivateKeyEventObserver(private val activity: RecoverPrivateKeyActivity) : Observer<RecoverPrivateKeyEvent> {
    override fun onChanged(event: RecoverPrivateKeyEvent?) {
        event?.peek {
            when (this) {
                is RecoverPrivateKeyEvent.ShowNotMatchesPrivateKeyPopup -> {
                    // The second argument to the popup is null.
                    activity.showActionPopupFragment(PopupViewModel.PopupType.NOT_REGENERATED_PK_TYPE, null)
                }
                is RecoverPrivateKeyEvent.CopyPrivateKey -> {

                    // Inside the peek block, this is the event itself, so privateKey comes from
                    // the CopyPrivateKey instance.
                    copyToClipboard(
                        activity, this.privateKey,
                        activity.getString(R.string.private_key_copied)
                    )

                }
                else -> throw NoWhenBranchMatchedException()
            }
            // The block returns true only after a matched branch, because any other event throws
            // before reaching this line.
            true
        }
    }
}
