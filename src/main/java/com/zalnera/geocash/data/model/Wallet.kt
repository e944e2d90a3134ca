/*
 * Holds one wallet's state as a data class: balances, pending burn and diffs as strings, paired
 * amounts as GeoAmountSymbol values, a chart of ChartDelta entries, and optional Rankings that
 * Gson reads from the JSON key "referral".
 */
package com.zalnera.geocash.data.model

import com.zalnera.geocash.data.model.response.Rankings
import com.google.gson.annotations.SerializedName

/**
 * Only isMainWallet and chart have no defaults, so every constructor call must pass them. Of the
 * fields, address, isMainWallet, balanceGeoAggregated and rankingData are val; all the others can
 * be reassigned after creation. bufferSize starts at -1.
 */
data class Wallet(
    var name: String = "",
    var balanceGeoReward: String = "",
    var balanceGeoBsc: String = "",
    var balanceBnbBsc: String = "",
    val balanceGeoAggregated: String = "", // Total amount Geo sum
    var amountGeoBsc: GeoAmountSymbol = GeoAmountSymbol(), // BSC GEO token
    var amountGeoBscBasedGeo: GeoAmountSymbol = GeoAmountSymbol(), // BSC GEO token based GEO
    var amountGeoReward: GeoAmountSymbol = GeoAmountSymbol(),
    var amountGeoRewardBasedGeo: GeoAmountSymbol = GeoAmountSymbol(),
    var amountBnbBsc: GeoAmountSymbol = GeoAmountSymbol(),
    var amountBnbBscBasedBnb: GeoAmountSymbol = GeoAmountSymbol(),
    var amountGeoAggregated: GeoAmountSymbol = GeoAmountSymbol(), // Amount Geo sum
    var amountGeoAggregatedBasedGeo: GeoAmountSymbol = GeoAmountSymbol(), // Amount Geo sum
    var balanceGeoAverage: String = "",
    var amountGeoAverage: GeoAmountSymbol = GeoAmountSymbol(),
    var pendingBurn: String = "",
    val address: String = "",
    val isMainWallet: Boolean,
    var diffGeoAggregated: String = "",
    var diffGeoBsc: String = "",
    var diffGeoReward: String = "",
    var pk: String = "",
    var bufferSize: Int = -1,
    var chart: List<ChartDelta>,
    @SerializedName("referral")
    val rankingData: Rankings? = null,
    var tier: String = "",
    var tierAsset: String = ""
)
