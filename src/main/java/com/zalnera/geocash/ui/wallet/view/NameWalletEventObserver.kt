/*
 * Passes each observed name-wallet event to peek, along with a new handler bound to this
 * observer's fragment and that event.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.wallet.event.NameWalletEvent

internal class NameWalletEventObserver<T>(val fragment: NameWalletFragment) : Observer<NameWalletEvent> {

    override fun onChanged(event: NameWalletEvent) {
        event.peek(NameWalletEventHandler(this, event))
    }

}
