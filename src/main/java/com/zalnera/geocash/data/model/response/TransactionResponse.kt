/*
 * Holds a status code, a message and a list of AddressTransaction results.
 */
package com.zalnera.geocash.data.model.response

data class TransactionResponse(val status: Int, val message: String, val result: List<AddressTransaction>)
