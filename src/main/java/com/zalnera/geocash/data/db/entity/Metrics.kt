/*
 * Stores, as a Room row, a count of locations for one address on one date. address and date
 * together form the primary key, so each address has at most one row per date. It is also a
 * Parcelable whose reader follows writeToParcel's order of string, string, int, and the companion
 * to is a named-argument shortcut for the constructor.
 */
package com.zalnera.geocash.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(primaryKeys = ["address", "date"])
data class Metrics (val address: String, val date: String, val locations: Int): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(date)
        parcel.writeInt(locations)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Metrics> {
            override fun createFromParcel(parcel: Parcel): Metrics {
                return Metrics(parcel)
            }

            override fun newArray(size: Int): Array<Metrics?> {
                return arrayOfNulls(size)
            }
        }
        fun to(
            address: String,
            date: String,
            locations: Int
        ): Metrics {
            return Metrics(
                address =address,
                date = date,
                locations = locations
                )
        }
    }
}
