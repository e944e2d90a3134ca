/*
 * Holds one captured location reading, stored by Room, parcelled between components, and partly
 * excluded from Firestore. Position, time, battery, network and cell fields are all kept as
 * strings. Room uses the secondary constructor, which fills protocol_version with an empty string,
 * because that field is marked @Ignore and is never stored, and the primary constructor is hidden
 * from Room. For Firestore, the String protocol_version is excluded and protocolVersionValue is
 * written under the name protocol_version instead, as an Int. Reading and writing the parcel
 * follow the same sixteen-value order.
 */
package com.zalnera.geocash.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.zalnera.geocash.util.PROTOCOL_VERSION

@Entity
 class GeoData @Ignore constructor(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val latitude: String,
    val longitude: String,
    val timestamp: String,
    val altitude: String,
    val battery: String,
    val network: String,
    val carrier: String,
    val antennadbm: String,
    val mcc: String,
    val mnc: String,
    val cid: String,
    val tac: String,
    val geocash_version: String,
    val os:String,
    @Exclude @get:Exclude @set:Exclude @Ignore var protocol_version: String): Parcelable {

    /**
     * Room's constructor: protocol_version is not stored.
     */
    constructor(id: Int, latitude: String, longitude: String, timestamp: String, altitude: String, battery: String,
                network: String, carrier: String, antennadbm: String, mcc: String, mnc: String, cid: String, tac: String,
                geocash_version: String, os: String) : this(id, latitude, longitude, timestamp, altitude, battery,
        network, carrier, antennadbm, mcc, mnc, cid, tac, geocash_version, os, "")


    /**
     * Set from PROTOCOL_VERSION with toInt() on every construction, whatever protocol_version
     * argument was passed. It is not written to the parcel. Firestore reads its getter under the
     * name protocol_version because the String field is excluded.
     */
    @get:PropertyName("protocol_version") var protocolVersionValue = PROTOCOL_VERSION.toInt()

    /**
     * Reads sixteen values in writeToParcel's order. The last string fills protocol_version, so
     * this goes through the primary constructor rather than Room's, which would drop it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(timestamp)
        parcel.writeString(altitude)
        parcel.writeString(battery)
        parcel.writeString(network)
        parcel.writeString(carrier)
        parcel.writeString(antennadbm)
        parcel.writeString(mcc)
        parcel.writeString(mnc)
        parcel.writeString(cid)
        parcel.writeString(tac)
        parcel.writeString(geocash_version)
        parcel.writeString(os)
        // Written last, so a parcel keeps protocol_version even though rows loaded by Room hold an
        // empty string here.
        parcel.writeString(protocol_version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoData> {
            override fun createFromParcel(parcel: Parcel): GeoData {
                return GeoData(parcel)
            }

            override fun newArray(size: Int): Array<GeoData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a new reading with id 0, so Room assigns a key on insert. Latitude and longitude
         * arrive as doubles and are stored through toString(), so 48.5 becomes "48.5".
         * protocolVersion lives only in memory and in parcels.
         */
        fun to(
            latitude: Double,
            longitude: Double,
            timestamp: String,
            altitude: String,
            battery: String,
            network: String,
            carrier: String,
            antenadbm: String,
            mcc: String,
            mnc: String,
            cid: String,
            tac: String,
            geocashVersion: String,
            os: String,
            protocolVersion: String
        ): GeoData {
            return GeoData(
                latitude = latitude.toString(),
                longitude = longitude.toString(),
                timestamp = timestamp,
                altitude = altitude,
                battery = battery,
                network = network,
                carrier = carrier,
                antennadbm = antenadbm,
                mcc = mcc,
                mnc = mnc,
                cid = cid,
                tac = tac,
                geocash_version = geocashVersion,
                os = os,
                protocol_version = protocolVersion
                )
        }
    }

}
