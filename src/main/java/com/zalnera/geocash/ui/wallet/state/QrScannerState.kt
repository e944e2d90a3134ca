/*
 * Carries only an AddWallet action, which callers must supply because it has no default.
 */
package com.zalnera.geocash.ui.wallet.state

import com.zalnera.geocash.ui.wallet.viewmodel.AddWallet

data class QrScannerState(
    var action: AddWallet
)
