/*
 * Bundles an address with its path and mnemonic in one value.
 */
package com.zalnera.geocash.data.model

data class DataWallet(
        val address: String,
        val path: String,
        val mnemonic: String
)
