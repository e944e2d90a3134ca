/*
 * Wraps a list of Transaction entities from the db.entity package.
 */
package com.zalnera.geocash.data.model.response

import com.zalnera.geocash.data.db.entity.Transaction

data class AddressTransaction (val transactions: List<Transaction>)
