/*
 * Handles CoverSwapEvent.NavigateToSwap from SwapCoverFragment by starting SwapGeoActivity for a
 * result and passing the event's address as an intent extra.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.CoverSwapEvent
import com.zalnera.geocash.ui.swap.SwapGeoActivity
import com.zalnera.geocash.util.SWAP_TOKENS_REQUEST_CODE

class SwapCoverEventObserver(val fragment: SwapCoverFragment) : Observer<CoverSwapEvent> {
	override fun onChanged(t: CoverSwapEvent?) {
		t?.peek {
			when (t) {
				is CoverSwapEvent.NavigateToSwap -> {
					val intent = Intent(fragment.activity, SwapGeoActivity::class.java)
					intent.putExtra("walletAddress", t.address)
					// The address travels under the "walletAddress" extra.
					fragment.startActivityForResult(intent, SWAP_TOKENS_REQUEST_CODE)
				}

			}
			// The callback returns true for every event, whether or not it is NavigateToSwap.
			true
		}
	}
}
