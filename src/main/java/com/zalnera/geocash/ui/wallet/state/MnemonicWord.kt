/*
 * Wraps one mutable word string; data class equality compares that value.
 */
package com.zalnera.geocash.ui.wallet.state

data class MnemonicWord(
    var value: String = "",
)
