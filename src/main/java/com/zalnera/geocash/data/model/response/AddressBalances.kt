/*
 * Pairs one address with its DeltaBalance entries, and BalancesResponse lists these in its result.
 */
package com.zalnera.geocash.data.model.response

import com.zalnera.geocash.data.model.DeltaBalance

class AddressBalances (val address: String, val balances: List<DeltaBalance>)
