package com.zalnera.geocash.ui.widget.verticalchart

import com.zalnera.geocash.data.model.GeoAmountSymbol

/**
 * One bar of the vertical chart: its label, height and pin text, with the amount it stands for
 * scaled to its unit (geoAmountSymbol) and in GEO (geoAmountSymbolBasedGeo).
 */
class BarData(
    val barTitle: String,
    val barValue: Float,
    val minOffset: Float,
    val pinText: String,
    val geoAmountSymbol: GeoAmountSymbol? = null,
    val geoAmountSymbolBasedGeo: GeoAmountSymbol? = null
) {
    constructor(barTitle: String, barValue: Float, pinText: String) : this(barTitle, barValue, 0f, pinText)
}
