/*
 * Handles name-wallet events by moving the fragment on to the encryption step. It passes the
 * wallet name, the load action and the decrypt password as arguments.
 */
package com.zalnera.geocash.ui.wallet.view

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.geocash.R
import com.zalnera.geocash.ui.wallet.event.NameWalletEvent

internal class NameWalletEventHandler(
    private val observer: NameWalletEventObserver<*>,
    private val event: NameWalletEvent
) : (NameWalletEvent) -> Boolean {

    // Acts on the event captured at construction, not on the peeked value
    public override fun invoke(value: NameWalletEvent): Boolean {
        when (event) {
            is NameWalletEvent.ContinuteEvent -> {

                val bundle = Bundle()
                bundle.putString("nameWallet", event.dataBridge.nameWallet)
                bundle.putParcelable("addLoadAction", event.dataBridge.action)
                // A missing decrypt password is sent as an empty string, so the next screen always
                // receives a non-null value.
                bundle.putString("decryptPasswordArg", event.dataBridge.decryptPassword ?: "")
                NavHostFragment.findNavController(observer.fragment).navigate(R.id.action_load_name_to_encryption, bundle)
            }
        }

        // Reports every event as handled.
        return true
    }
}
