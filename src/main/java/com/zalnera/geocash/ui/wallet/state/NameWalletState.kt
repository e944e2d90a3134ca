/*
 * Holds the wallet-name form: entered name, button and duplicate-name flags, and an AddWallet
 * action that defaults to CREATE.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

data class NameWalletState(
    var nameWallet: String = "",
    var enabledButton: Boolean = false,
    var nameAlreadyExist: Boolean = false,
    var action: AddWallet = AddWallet.CREATE
)
