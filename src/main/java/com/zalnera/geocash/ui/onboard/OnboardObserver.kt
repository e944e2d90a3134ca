/*
 * Maps each OnBoardViewEvent to an action on OnboardActivity. It either starts LoadWalletActivity
 * for a result, to create or load a wallet, or opens the terms or privacy page through the
 * activity's openUrl. A null event is ignored.
 */
package com.zalnera.geocash.ui.onboard

import android.content.Intent

import androidx.lifecycle.Observer

import com.zalnera.geocash.core.peek
import com.zalnera.geocash.ui.onboard.event.OnBoardViewEvent
import com.zalnera.geocash.ui.wallet.view.LoadWalletActivity
import com.zalnera.geocash.util.REQUEST_CODE_CREATE_LOAD_WALLET

internal class OnboardObserver(private val activity: OnboardActivity) : Observer<OnBoardViewEvent?> {
    override fun onChanged(event: OnBoardViewEvent?) {
        event?.peek {
            when (val viewEvent = this) {
                is OnBoardViewEvent.NavigateToNewOrLoadWalletEvent -> {
                    val intent = Intent(activity, LoadWalletActivity::class.java)
                    // The isNew flag is passed under the key newLoadFlowArg, so the receiving
                    // screen has to read that same key.
                    intent.putExtra("newLoadFlowArg", viewEvent.isNew)
                    activity.startActivityForResult(intent, REQUEST_CODE_CREATE_LOAD_WALLET)
                }

                is OnBoardViewEvent.ShowTermsEvent ->
                    activity.openUrl("https://vendor.example/en/app/terms-and-conditions/")

                is OnBoardViewEvent.ShowPrivacyEvent ->
                    activity.openUrl("https://vendor.example/en/app/privacy-policy/")
            }
            true
        }
    }
}
