/*
 * Holds the referral code text plus button and loading flags; the action defaults to
 * REFERRAL_CODE.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

data class ReferralCodeState(
    var referralCode: String = "",
    var enabledButton: Boolean = false,
    var isLoading: Boolean = false,
    var action: AddWallet = AddWallet.REFERRAL_CODE
)
