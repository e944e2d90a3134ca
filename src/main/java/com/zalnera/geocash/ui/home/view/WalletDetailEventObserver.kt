/*
 * Turns each WalletDetailEvent into navigation away from WalletDetailActivity. Most branches build
 * an explicit Intent that carries the wallet address under the "walletAddress" extra and start the
 * target screen. The blocked branch instead replaces the current activity. Null events are
 * skipped, and the block given to peek returns true after whichever branch runs.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent

import androidx.lifecycle.Observer

import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.home.event.WalletDetailEvent
import com.zalnera.geocash.ui.maintenances.view.BlockedActivity
import com.zalnera.geocash.ui.wallet.view.WalletInfoActivity

/**
 * Observer for WalletDetailActivity that handles the navigation events
 *
 */
internal class WalletDetailEventObserver(val activity: WalletDetailActivity) :
    Observer<WalletDetailEvent> {

    override fun onChanged(event: WalletDetailEvent?) {
        event?.peek {
            when (event) {
                is WalletDetailEvent.NavigateToTrandactionDetail -> {
                    val intent =
                        Intent(activity, TransactionDetailActivity::class.java)
                    // The event's Bundle is copied in first, so the walletAddress put on the next
                    // line replaces any entry with the same key in that Bundle.
                    intent.putExtras(event.data)
                    intent.putExtra("walletAddress", event.address)
                    activity.startActivity(intent)
                }

                is WalletDetailEvent.NavigateToSendGeo -> {
                    val intent = Intent(activity, SendGeoActivity::class.java)
                    intent.putExtra("walletAddress", event.address)
                    // Each screen gets its own request code (7 here, 12 for receive, 8 for wallet
                    // info), so results coming back to the activity can be told apart by code.
                    activity.startActivityForResult(
                        intent,
                        7
                    )
                }

                is WalletDetailEvent.NavigateToReceiveGeo -> {
                    val intent = Intent(activity, ReceiveGeoActivity::class.java)
                    intent.putExtra("walletAddress", event.address)
                    activity.startActivityForResult(
                        intent,
                        12
                    )
                }

                is WalletDetailEvent.NavigateToWalletInfo -> {
                    val intent = Intent(activity, WalletInfoActivity::class.java)
                    intent.putExtra("walletAddress", event.address)
                    activity.startActivityForResult(
                        intent,
                        8
                    )
                }

                is WalletDetailEvent.NavigateToBlockedScreen -> {
                    // Navigate to blocked screen
                    activity.startActivity(Intent(activity, BlockedActivity::class.java))
                    // The fade animations apply to the switch to BlockedActivity that was just
                    // started. Calling finish then removes the wallet detail screen, so pressing
                    // back does not return to it.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    activity.finish()
                }
            }
            true // event consumed
        }
    }
}
