/*
 * Holds one cached shop record and turns it into an Android Parcel and back. writeToParcel writes
 * the nine properties in declaration order, and CREATOR.createFromParcel reads them in that same
 * order. A Parcel carries no field names, so any change to one side must be matched on the other.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShop(
    val shopId: String,
    val branchId: String,
    val customerId: Int,
    val transactionId: String?,
    val rescanId: String?,
    val shopStatus: String,
    val createdAt: String?,
    val endOfTransactionCode: String?,
    val endOfTransactionType: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(shopId)
            writeString(branchId)
            // customerId is a non-null Int, so it goes through writeInt and needs no null handling
            // when read back.
            writeInt(customerId)
            writeString(transactionId)
            writeString(rescanId)
            writeString(shopStatus)
            writeString(createdAt)
            writeString(endOfTransactionCode)
            writeString(endOfTransactionType)
        }
    }

    companion object CREATOR : Parcelable.Creator<CachedCaldeTiaShop> {
        override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShop {
            // shopId, branchId and shopStatus are asserted with !!, so a parcel holding null at
            // any of those positions throws here.
            return CachedCaldeTiaShop(
                shopId = parcel.readString()!!,
                branchId = parcel.readString()!!,
                customerId = parcel.readInt(),
                transactionId = parcel.readString(),
                rescanId = parcel.readString(),
                shopStatus = parcel.readString()!!,
                createdAt = parcel.readString(),
                endOfTransactionCode = parcel.readString(),
                endOfTransactionType = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CachedCaldeTiaShop?> {
            return arrayOfNulls(size)
        }
    }
}
