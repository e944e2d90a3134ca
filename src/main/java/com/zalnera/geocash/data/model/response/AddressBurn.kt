/*
 * Pairs an address with a transaction hash that may be null.
 */
package com.zalnera.geocash.data.model.response

data class AddressBurn (val address:String, val txHash: String?)
