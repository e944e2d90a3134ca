/*
 * Holds mutable form state for entering a wallet alias, including button, loading and two
 * validation flags.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

/**
 * Defaults give an empty alias, a disabled button and the CREATE action.
 */
data class AliasState(
    var aliasWallet : String = "",
    var prevExistAlias : String = "",
    var enabledButton : Boolean = false,
    var isLoading: Boolean = false,
    var aliasWrongFormed: Boolean = false,
    var spacesInAlias: Boolean = false,
    var action: AddWallet = AddWallet.CREATE
)
