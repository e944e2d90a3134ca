/*
 * Lists the ways a wallet can be added and makes them Parcelable by writing each constant's name
 * as a string and reading it back by name.
 */
package com.zalnera.geocash.ui.wallet.viewmodel

import android.os.Parcel
import android.os.Parcelable

enum class AddWallet : Parcelable {
    CREATE, LOAD_PRIVATE_KEY, LOAD_QR, LOAD_KEYSTORE, ALIAS, REFERRAL_CODE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AddWallet> {
        override fun createFromParcel(parcel: Parcel): AddWallet {
            // valueOf throws when the string matches no constant, so renaming a constant breaks
            // parcels that still carry the old name.
            return valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<AddWallet?> {
            return arrayOfNulls(size)
        }
    }

}
