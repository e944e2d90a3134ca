/*
 * Wraps one message string as a Parcelable, written to and read back from the parcel as a single
 * string.
 */
package com.zalnera.geocash.data.model

import android.os.Parcel
import android.os.Parcelable

data class MsgHash(val message: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsgHash> {
        override fun createFromParcel(parcel: Parcel): MsgHash {
            // readString() is nullable, so !! throws if the parcel held a null string.
            return MsgHash(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MsgHash?> {
            return arrayOfNulls(size)
        }
    }
}
