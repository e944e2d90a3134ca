/*
 * Wraps a list of address strings in a single result field.
 */
package com.zalnera.geocash.data.model.response

data class AccountAddressesResponse (val result: List<String>)
