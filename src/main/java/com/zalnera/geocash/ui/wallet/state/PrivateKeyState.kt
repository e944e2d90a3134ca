/*
 * Holds the private-key entry text and button flag; the action defaults to LOAD_PRIVATE_KEY.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

data class PrivateKeyState(
    var enabledButton: Boolean = false,
    var privateKeyText: String = "",
    var action: AddWallet = AddWallet.LOAD_PRIVATE_KEY
)
