/*
 * Turns DecryptEvent values into changes on a DecryptKeystoreFragment. Loading and error events
 * call the fragment's own methods. A continue event packs the keystore path, the optional password
 * and the load action into a Bundle and moves to the naming screen. All handling runs inside the
 * peek block from the core package.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.popup.PopupViewModel
import com.zalnera.geocash.ui.wallet.event.DecryptEvent
import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

class DecryptKeystoreObserver<T>(private val fragment: DecryptKeystoreFragment): Observer<DecryptEvent> {
    override fun onChanged(viewEvent: DecryptEvent) {
        viewEvent.peek {
            when (viewEvent) {
                is DecryptEvent.ShowLoadingEvent -> {
                    fragment.showHideLoadingView(viewEvent.showLoading)
                }
                is DecryptEvent.ShowErrorDialog -> {
                    fragment.showActionPopupFragment(
                        PopupViewModel.PopupType.LOAD_WALLET_ERROR_TYPE,
                        null
                    )
                }
                is DecryptEvent.ContinueEvent -> {
                    val args = Bundle()
                    args.putString("keystorePathArg", viewEvent.keystorePath)
                    // The password key is only added when a password exists, so with no password
                    // the next screen gets no value under that key at all.
                    viewEvent.decryptPassword?.let { password -> args.putString("decryptPasswordArg", password) }
                    // The action is always LOAD_KEYSTORE here, whatever the event holds, and
                    // putParcelable needs AddWallet to be Parcelable.
                    args.putParcelable(
                        "addLoadAction",
                        AddWallet.LOAD_KEYSTORE
                    )

                    val navController = NavHostFragment.findNavController(fragment)

                    // The args must be fully built before navigating, because the bundle is handed
                    // over in this call.
                    navController.navigate(R.id.action_load_decrypt_to_name, args)
                }
            }
            // The block gives true after every branch, including any event type not matched above.
            true
        }
    }

}
