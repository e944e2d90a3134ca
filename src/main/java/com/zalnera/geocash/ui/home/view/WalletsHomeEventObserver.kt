/*
 * Turns WalletsHomeEvent values from the home screen into navigation, share sheets, clipboard
 * copies and action popups, all launched through the given HomeFragment and its activity. Each
 * event is handled inside peek, where a when on the event's subtype picks one branch. A branch
 * builds an Intent with string-keyed extras, opens a popup by PopupType, or calls into
 * MainActivity. The branches that cast the host activity to MainActivity need the fragment to be
 * hosted by that activity, or the cast throws. The block ends with true on every branch.
 */
package com.zalnera.geocash.ui.home.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zalnera.geocash.R
import com.zalnera.geocash.core.peek
import com.zalnera.geocash.data.model.SharingState
import com.zalnera.geocash.ui.home.event.WalletsHomeEvent
import com.zalnera.geocash.ui.home.viewmodel.TokenType
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType.COPY_CLIPBOARD_GEOSCAN_IMPORT
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType.CREATE_LOAD_WALLET_TYPE
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType.NOT_SYNC_WALLET_CLAIM_GEOSCAN_TYPE
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType.REWARD_COMING_TYPE
import com.zalnera.geocash.ui.popup.PopupViewModel.PopupType.REWARD_NO_PERMISSION_TYPE
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import com.zalnera.geocash.ui.wallet.view.WalletInfoActivity
import com.zalnera.geocash.util.ADD_DELETE_MAIN_WALLET_REQUEST_CODE
import com.zalnera.geocash.util.copyToClipboard

class WalletsHomeEventObserver(private val fragment: HomeFragment) : Observer<WalletsHomeEvent> {
    override fun onChanged(event: WalletsHomeEvent?) {
        event?.peek {
            when (event) {
                is WalletsHomeEvent.NavigateToDetail -> {
                    // Opens transaction history for one address with the GEO token type. The extra
                    // keys are plain strings, so they must match what the receiving activity looks
                    // up.
                    val intent = Intent(fragment.activity, TransactionHistoryActivity::class.java)
                    intent.putExtra("walletAddress", event.address)
                    intent.putExtra("tokenTypeArg", TokenType.GEO.toString())
                    fragment.startActivity(intent)
                    // The slide animation is set right after startActivity so that it applies to
                    // this transition.
                    fragment.activity!!.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
                is WalletsHomeEvent.ShowAddLoadWalletPopup -> fragment.showActionPopupFragment(CREATE_LOAD_WALLET_TYPE, fragment)
                is WalletsHomeEvent.NavigateToAliasProcessScreens -> {
                    // Opens LoadWalletActivity with the address and with newLoadFlowArg,
                    // jumpToAliasArg and createFromHomeAliasArg all true; unlike the history
                    // branches, it sets no slide animation.
                    val intent = Intent(fragment.activity!!, LoadWalletActivity::class.java)
                    intent.putExtra("newLoadFlowArg", true)
                    intent.putExtra("jumpToAliasArg", true)
                    intent.putExtra("walletAddress", event.address)
                    intent.putExtra("createFromHomeAliasArg", true)
                    fragment.startActivity(intent)
                }
                is WalletsHomeEvent.NavigateToRankingScreens -> {
                    val intent = Intent(fragment.activity, RankingActivity::class.java)
                    // The ranking type travels as a plain string: event.mining true gives
                    // "MINNING", false gives "INVITATION".
                    intent.putExtra("rankingTypeArg", if(event.mining)  "MINNING" else "INVITATION")
                    intent.putExtra("aliasArg", event.alias)
                    intent.putExtra("walletAddress", event.address)
                    fragment.startActivity(intent)
                    fragment.activity!!.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
                is WalletsHomeEvent.ShareReferralCode -> {
                    // An empty referral code does nothing; otherwise the code is formatted into
                    // the share text and offered through the system chooser with no title.
                    if(event.referralCode.isNotEmpty()){
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            fragment.getString(R.string.share_referral_code_text, event.referralCode)
                        )
                        sendIntent.type = "text/plain"

                        val shareIntent = Intent.createChooser(sendIntent, null)
                        fragment.startActivity(shareIntent)
                    }
                }
                is WalletsHomeEvent.ShowInfoBufferPopup -> {
                    // The popup type follows the activity's sharing state: OK shows the
                    // reward-coming popup and NO_PERMISSION shows the no-permission one. This when
                    // is exhaustive over the enum, so a new SharingState entry would stop
                    // compiling until it gets a branch here.
                    val currentSharingState =
                        (fragment.activity!! as MainActivity).fetchSharingState()
                    val typePopup = when (currentSharingState) {
                        SharingState.OK -> REWARD_COMING_TYPE
                        SharingState.NO_PERMISSION -> REWARD_NO_PERMISSION_TYPE
                    }
                    fragment.showActionPopupFragment(typePopup, null)
                }
                is WalletsHomeEvent.NavigateToRewardsActivity -> {
                    val intent = Intent(fragment.activity, TransactionHistoryActivity::class.java)
                    intent.putExtra("walletAddress", event.address)
                    // The pending burn hash extra is added only when present, so for a null hash
                    // the receiver finds no key at all.
                    if (event.pendingBurnHash != null) {
                        intent.putExtra("pendingBurnHashArg", event.pendingBurnHash)
                    }
                    intent.putExtra("tokenTypeArg", TokenType.REWARD.toString())
                    fragment.startActivity(intent)
                    fragment.activity!!.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                    (fragment.requireActivity() as MainActivity).resetThirdPartnerData()
                }

                is WalletsHomeEvent.CopyToClipboard -> copyToClipboard(fragment.requireActivity(),
                    event.address, fragment.getString(R.string.address_copied))

                is WalletsHomeEvent.ShowCopyClipboardMainAddress -> fragment.showActionPopupFragment(
                    COPY_CLIPBOARD_GEOSCAN_IMPORT,
                    fragment
                )

                is WalletsHomeEvent.NavigateToWalletInfo -> {
                    val intent = Intent(fragment.activity, WalletInfoActivity::class.java)
                    intent.putExtra("walletAddress", event.address)
                    // Started for a result with ADD_DELETE_MAIN_WALLET_REQUEST_CODE, so the
                    // fragment receives the outcome under that request code.
                    fragment.startActivityForResult(intent, ADD_DELETE_MAIN_WALLET_REQUEST_CODE)
                }

                is WalletsHomeEvent.ShowNotSyncWalletClaimGeoscan -> fragment.showActionPopupFragment(
                    NOT_SYNC_WALLET_CLAIM_GEOSCAN_TYPE,
                    fragment,
                    Bundle().apply { putString("walletAddress", event.address) }
                )

                is WalletsHomeEvent.NavigateToSwapGeosScreen -> (fragment.requireActivity() as MainActivity).navigateToSwapFragment()
                is WalletsHomeEvent.NavigateToBnbDetail -> {
                    // Same as the GEO detail branch but with TokenType.BNB, plus the third-partner
                    // data reset.
                    val intent = Intent(fragment.activity, TransactionHistoryActivity::class.java)
                    intent.putExtra("walletAddress", event.address)
                    intent.putExtra("tokenTypeArg", TokenType.BNB.toString())
                    fragment.startActivity(intent)
                    fragment.activity!!.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                    (fragment.requireActivity() as MainActivity).resetThirdPartnerData()
                }
            }
            // Every branch falls through to this true, which is the block's result handed to peek.
            true
        }
    }
}
