/*
 * Passes each observed private-key event to peek, along with a new handler bound to this
 * observer's fragment and that event.
 */
package com.zalnera.geocash.ui.wallet.view

import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.wallet.event.PrivateKeyEvent

internal class PrivateKeyEventObserver<T>(val fragment: PrivateKeyFragment) : Observer<PrivateKeyEvent> {

    override fun onChanged(event: PrivateKeyEvent) {
        event.peek(PrivateKeyEventHandler(this, event))
    }

}
