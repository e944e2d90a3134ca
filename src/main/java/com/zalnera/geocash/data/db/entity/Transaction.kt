/*
 * Describes one stored token transfer as a Room table row that can also be passed between Android
 * components through a Parcel. The companion's two factory methods build new, unsaved rows.
 * writeToParcel and Creator.createFromParcel move every field through a Parcel in one fixed order,
 * and both sides must keep that order identical.
 */
package com.zalnera.geocash.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.jvm.JvmField

/**
 * The sender field is stored in the column named address, so database queries must refer to that
 * column name rather than from.
 */
@Entity
data class Transaction(
        @PrimaryKey(autoGenerate = true) val id: Int = 0,
        var blockNumber: Long,
        var timeStamp: Long,
        var hash: String,
        @ColumnInfo(name = "address") var from: String,
        var to: String,
        var value: String,
        var tokenDecimal: Int,
        var gasUsed: Long,
        var gasPrice: Long,
        var fee: String,
        var tier: String? = "",
        var swapDirection: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()

        fun to(
            blockNumber: Long,
            timeStamp: Long,
            hash: String,
            from: String,
            to: String,
            value: String,
            tokenDecimal: Int,
            gasUsed: Long,
            gasPrice: Long,
            fee: String,
            tier: String?,
            swapDirection: String,
        ): Transaction {
            return Transaction(
                0,
                blockNumber,
                timeStamp,
                hash,
                from,
                to,
                value,
                tokenDecimal,
                gasUsed,
                gasPrice,
                fee,
                if (tier != null) tier else "",
                swapDirection
            )
        }

        /**
         * Works like the other factory but takes no tier argument, so the tier is always an empty
         * string.
         */
        fun to(
            blockNumber: Long,
            timeStamp: Long,
            hash: String,
            from: String,
            to: String,
            value: String,
            tokenDecimal: Int,
            gasUsed: Long,
            gasPrice: Long,
            fee: String,
            swapDirection: String,
        ): Transaction {
            return Transaction(
                0,
                blockNumber,
                timeStamp,
                hash,
                from,
                to,
                value,
                tokenDecimal,
                gasUsed,
                gasPrice,
                fee,
                "",
                swapDirection
            )
        }
    }

    class Creator : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            // Reads the fields in exactly the order writeToParcel wrote them. Tier is the only
            // string read without !!, so a null in any other string slot throws.
            return Transaction(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes all thirteen fields, id first and swapDirection last. Adding, removing or reordering
     * a field here needs the same change in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(blockNumber)
        parcel.writeLong(timeStamp)
        parcel.writeString(hash)
        parcel.writeString(from)
        parcel.writeString(to)
        parcel.writeString(value)
        parcel.writeInt(tokenDecimal)
        parcel.writeLong(gasUsed)
        parcel.writeLong(gasPrice)
        parcel.writeString(fee)
        parcel.writeString(tier)
        parcel.writeString(swapDirection)
    }

    override fun describeContents(): Int {
        return 0
    }
}
