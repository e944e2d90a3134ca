/*
 * One chart point: its value, its scaled amount and its date label.
 */
package com.zalnera.geocash.ui.widget.graph

import com.zalnera.geocash.data.model.GeoAmountSymbol

data class HistoryChartPoint(
    val value: Float,
    val geoAmountSymbol: GeoAmountSymbol,
    val date: String
)
