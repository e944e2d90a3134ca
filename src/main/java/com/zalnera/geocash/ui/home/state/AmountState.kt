/*
 * Holds an amount with its symbol plus a loading flag, initially true.
 */
package com.zalnera.geocash.ui.home.state

import com.zalnera.geocash.data.model.GeoAmountSymbol

data class AmountState(
    var amountLoading: Boolean = true,
    var amount: GeoAmountSymbol = GeoAmountSymbol(),
)
