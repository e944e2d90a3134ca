/*
 * Holds the decrypt screen's form data; a new state starts with the continue button disabled.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

data class DecryptState (
    var continueButtonEnabled: Boolean = false,
    var decryptPassword: String = "",
    var hasPassword: Boolean = true,
    var action: AddWallet = AddWallet.LOAD_KEYSTORE
)
