/*
 * Holds a wallet's display data; only address is required and immutable, and loading starts true.
 */
package com.zalnera.geocash.ui.wallet.state

data class CreatedWalletState(
    val address: String,
    var privateKey: String = "",
    var name: String = "",
    var mnemonic: String="",
    var alreadyAlias: String="",
    var privateKeyVisible: Boolean = true,
    var loading: Boolean = true,
)
