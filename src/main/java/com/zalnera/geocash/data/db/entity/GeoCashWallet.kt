/*
 * Describes a wallet as a Room row that Android components can also pass to each other as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together. CREATOR is the hook Android uses to rebuild the object.
 * The companion to builds a row with id left at 0, so Room assigns one on insert.
 */
package com.zalnera.geocash.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class GeoCashWallet(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val address: String,
    val path: String,
    val main: Boolean,
    val alias: String,
    val referralCode: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(path)
        // main travels as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (main) 1 else 0)
        parcel.writeString(alias)
        parcel.writeString(referralCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoCashWallet> {
            override fun createFromParcel(parcel: Parcel): GeoCashWallet {
                return GeoCashWallet(parcel)
            }

            override fun newArray(size: Int): Array<GeoCashWallet?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Named-argument shortcut that omits id, so the default 0 lets autoGenerate pick the key.
         */
        fun to(
            name: String,
            address: String,
            path: String,
            main: Boolean,
            alias: String,
            referralCode: String
        ) =
            GeoCashWallet(
                name = name,
                address = address,
                path = path,
                main = main,
                alias = alias,
                referralCode = referralCode
            )
    }
}
