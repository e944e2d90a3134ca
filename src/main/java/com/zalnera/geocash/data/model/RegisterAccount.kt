/*
 * Pairs read-only account and address strings in one object.
 */
package com.zalnera.geocash.data.model

class RegisterAccount(val account: String, val address: String)
