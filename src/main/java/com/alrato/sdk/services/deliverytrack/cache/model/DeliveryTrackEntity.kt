/*
 * Holds one order's delivery tracking details and flattens them into an Android Parcel as five
 * strings, which CREATOR reads back in the same order to rebuild an equal instance.
 */
package com.alrato.sdk.services.deliverytrack.cache.model

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus

data class DeliveryTrackEntity constructor(
    val customerOrderId: String,
    val status: DeliveryStatus,
    val etaStartTime: String?,
    val etaEndTime: String?,
    val driverName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(customerOrderId)
        // The enum travels as its constant name; createFromParcel turns it back with valueOf,
        // which throws IllegalArgumentException if no constant has that name.
        writeString(status.name)
        writeString(etaStartTime)
        writeString(etaEndTime)
        writeString(driverName)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<DeliveryTrackEntity> {
            // Reads must follow writeToParcel's order exactly, and the two !! assertions match the
            // fields that are never written as null.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                DeliveryTrackEntity(
                    customerOrderId = readString()!!,
                    status = DeliveryStatus.valueOf(readString()!!),
                    etaStartTime = readString(),
                    etaEndTime = readString(),
                    driverName = readString()
                )
            }

            override fun newArray(size: Int): Array<DeliveryTrackEntity?> = arrayOfNulls(size)
        }
    }
}
