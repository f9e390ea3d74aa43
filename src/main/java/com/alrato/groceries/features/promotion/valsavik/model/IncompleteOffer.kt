/*
 * An offer with id, description and expiry date, all strings, made Parcelable by hand.
 * writeToParcel and createFromParcel must read and write fields in the same order.
 */
package com.alrato.groceries.features.promotion.valsavik.model

import android.os.Parcel
import android.os.Parcelable

data class IncompleteOffer(
    val id: String,
    val description: String,
    val expiryDate: String
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.description)
        parcel.writeString(this.expiryDate)
    }

    companion object CREATOR : Parcelable.Creator<IncompleteOffer> {
        override fun createFromParcel(parcel: Parcel): IncompleteOffer {
            // Reads follow the write order: id, description, expiryDate. The !! throws
            // NullPointerException if a parcel holds a null string at any position.
            return IncompleteOffer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IncompleteOffer?> {
            return arrayOfNulls(size)
        }
    }
}
