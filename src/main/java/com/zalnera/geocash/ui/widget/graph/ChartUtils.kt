/*
 * Turns a list of ChartDelta balance entries into BarData bars for the vertical chart, one bar per
 * entry in input order.
 */
package com.zalnera.geocash.ui.widget.graph

import com.zalnera.geocash.data.model.ChartDelta
import com.zalnera.geocash.data.model.GeoAmountSymbol
import com.zalnera.geocash.ui.widget.verticalchart.BarData
import com.zalnera.geocash.util.formatTimeStamp
import com.zalnera.geocash.util.scaleGeo
import com.zalnera.geocash.util.toGeo
import java.math.BigInteger

/**
 * Amounts below this value get a filler of 16 in the bar's third argument, so that small bars
 * still show some height.
 */
const val MIN_CHAR_DELTA_VALUE = 16.0

fun getVerticalChart(chart: List<ChartDelta>): ArrayList<BarData> =
    buildVerticalChartList(chart)

private fun buildVerticalChartList(chart: List<ChartDelta>): ArrayList<BarData> =
    arrayListOf<BarData>().apply {
        chart.forEach { item ->
            val symbol = toGeo(BigInteger(item.balance))
            val scaleSymbol: GeoAmountSymbol = scaleGeo(BigInteger(item.balance))
            BarData(
                formatTimeStamp(item.timeStamp * 1000, "dd/MM"),
                symbol.amount.toFloat(),
                if (symbol.amount < MIN_CHAR_DELTA_VALUE) MIN_CHAR_DELTA_VALUE.toFloat() else 0F,
                "",
                scaleSymbol,
                symbol
            ).also {
                add(it)
            }
        }
    }
