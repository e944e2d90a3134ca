/*
 * Holds the wallet list with flags for a load error and a recent add or delete.
 */
package com.zalnera.geocash.ui.home.state

import com.zalnera.geocash.data.model.Wallet

/**
 * walletList has no default, so callers must pass it, possibly null.
 */
data class WalletListState(
    var walletList: List<Wallet>?,
    var walletListError: Boolean = false,
    var recentDeletedWallet: Boolean = false,
    var recentAddedWallet: Boolean = false
)
