/*
 * Holds mnemonic screen state; the action must be given, and the other fields default to off.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

data class MnemonicState(
    var action: AddWallet,
    var continueButtonEnabled: Boolean = false,
    var loading: Boolean = false
    )
