/*
 * Lists the onboarding pages in order and makes them Parcelable by writing each constant's name as
 * a string.
 */
package com.zalnera.geocash.ui.onboard

import android.os.Parcel
import android.os.Parcelable

enum class FirstStepPage : Parcelable {
    FIRST_SETUP,
    LOCATION_PERMISSION,
    TESTNET,
    FIRST_REWARD,
    TELEGRAM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FirstStepPage> {
        override fun createFromParcel(parcel: Parcel): FirstStepPage {
            // Reads back the name written by writeToParcel; a null name or a name matching no
            // constant throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FirstStepPage?> {
            return arrayOfNulls(size)
        }
    }
}
