/*
 * Carries one address string and is the element type of CheckAccountAddressResponse.addresses.
 */
package com.zalnera.geocash.data.model.response

data class Address (val address: String)
