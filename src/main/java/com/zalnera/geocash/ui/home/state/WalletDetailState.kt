/*
 * Holds one wallet name, empty by default and changeable in place.
 */
package com.zalnera.geocash.ui.home.state

data class WalletDetailState (
    var walletName: String = "",
)
