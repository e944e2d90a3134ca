/*
 * Plain request body pairing an account string with an address string.
 */
package com.zalnera.geocash.data.model.body

class RegisterAccount(val account: String, val address: String)
