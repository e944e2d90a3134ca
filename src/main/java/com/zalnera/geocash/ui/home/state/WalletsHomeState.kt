/*
 * Holds the wallets home chart state: loading and error flags, the bar points to draw, two
 * list-size flags and the daily average.
 */
package com.zalnera.geocash.ui.home.state

import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.ui.widget.verticalchart.BarData

import java.util.ArrayList

data class WalletsHomeState(
    var graphLoading: Boolean = true,
    var historyPoints: ArrayList<BarData>,
    var emptyList: Boolean = false,
    var notEnoughtList: Boolean = false,
    var graphError: Boolean = false,
    var dailyAverage: GeoAmountSymbol = GeoAmountSymbol()
)
