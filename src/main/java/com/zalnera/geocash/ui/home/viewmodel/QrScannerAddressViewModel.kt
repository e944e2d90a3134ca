/*
 * Decides whether a scanned QR payload is a valid wallet address, removing an "ethereum:" prefix
 * before validation.
 */
package com.zalnera.geocash.ui.home.viewmodel

import com.zalnera.geocash.core.BaseViewModel
import com.zalnera.geocash.dlt.WalletSupportUtils

class QrScannerAddressViewModel : BaseViewModel() {

    fun onAddressDetected(address: String): Boolean {
        // Scanned codes may carry an "ethereum:" prefix before the address
        return if (address.isNotEmpty() && address.contains("ethereum:")) {
            // For "ethereum:0xabc", split(":")[1] is "0xabc"; any text after a second colon is
            // dropped.
            WalletSupportUtils.isValidAddress(address.split(":")[1])
        } else {
            WalletSupportUtils.isValidAddress(address)
        }
    }
}
