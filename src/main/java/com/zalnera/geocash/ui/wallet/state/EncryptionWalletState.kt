/*
 * Holds password and repeat-password form state for an AddWallet action, which has no default.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

data class EncryptionWalletState(
    var action: AddWallet,
    var password: String = "",
    var repeatPassword: String = "",
    var enabledButton: Boolean = false,
    var repeatPasswordEnabled: Boolean = false,
    var messageUpError: Int = -1,
    var messageDownError: Int = -1
)
