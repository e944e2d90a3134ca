/*
 * Holds a unit, a numeric amount and its preformatted text, and implements Parcelable so an
 * instance can be written to and rebuilt from a Parcel.
 */
package com.zalnera.geocash.data.model

import android.os.Parcel
import android.os.Parcelable

 data class GeoAmountSymbol(
     var geoUnit: String = "",
     var amount: Double = 0.0,
    var formattedAmounnt: String = ""
): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; the !! throws if a string comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!
    ) {
    }

    /**
     * Any change to this write order must be matched in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(geoUnit)
        parcel.writeDouble(amount)
        parcel.writeString(formattedAmounnt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GeoAmountSymbol> {
        override fun createFromParcel(parcel: Parcel): GeoAmountSymbol {
            return GeoAmountSymbol(parcel)
        }

        override fun newArray(size: Int): Array<GeoAmountSymbol?> {
            return arrayOfNulls(size)
        }
    }
}
