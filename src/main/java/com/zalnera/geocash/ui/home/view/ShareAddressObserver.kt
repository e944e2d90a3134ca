/*
 * Opens the system share chooser with a plain-text message built from the address carried by a
 * ShareAddressEvent. Null events, other event types and empty addresses start nothing.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent

import androidx.lifecycle.Observer

import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.ReceiveGeoEvent

class ShareAddressObserver(private val activity: ReceiveGeoActivity) : Observer<ReceiveGeoEvent> {
    override fun onChanged(event: ReceiveGeoEvent?) {
        event?.peek {
            if (event is ReceiveGeoEvent.ShareAddressEvent) {
                // An empty address skips the share sheet silently.
                if (event.address.isNotEmpty()) {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            activity.getString(R.string.share_address_receive_geo, event.address)
                        )
                        type = "text/plain"
                    }

                    // A null title leaves the chooser's heading to the system.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    activity.startActivity(shareIntent)
                }
            }
            // Returns true even when no share was started.
            return@peek true
        }
    }
}
