/*
 * Holds a shop's status with its optional transaction and rescan ids, and turns them into a Parcel
 * and back. Both writeToParcel and createFromParcel must keep the fixed order shopStatus,
 * transactionId, rescanId.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShopStatusInfo(
    val shopStatus: String,
    val transactionId: String?,
    val rescanId: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(shopStatus)
            writeString(transactionId)
            writeString(rescanId)
        }
    }

    companion object CREATOR : Parcelable.Creator<CachedCaldeTiaShopStatusInfo> {
        override fun createFromParcel(parcel: Parcel): CachedCaldeTiaShopStatusInfo {
            // Only shopStatus is asserted with !!; either id reads back as null when null was
            // written.
            return CachedCaldeTiaShopStatusInfo(
                shopStatus = parcel.readString()!!,
                transactionId = parcel.readString(),
                rescanId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CachedCaldeTiaShopStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
