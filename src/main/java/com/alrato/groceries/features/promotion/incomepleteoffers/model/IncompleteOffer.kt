/*
 * Carries an offer's id, description and expiry date as three strings and makes them parcelable.
 * The creator rebuilds an offer by reading back the three strings that writeToParcel wrote.
 */
package com.alrato.groceries.features.promotion.incomepleteoffers.model

import android.os.Parcel
import android.os.Parcelable

data class IncompleteOffer(
    val id: String,
    val description: String,
    val expiryDate: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncompleteOffer> = object : Parcelable.Creator<IncompleteOffer> {
            override fun createFromParcel(parcel: Parcel): IncompleteOffer {
                // Reads must follow the order id, description, expiryDate used in writeToParcel;
                // any null string makes !! throw while unparcelling.
                return IncompleteOffer(
                    id = parcel.readString()!!,
                    description = parcel.readString()!!,
                    expiryDate = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IncompleteOffer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
        parcel.writeString(expiryDate)
    }
}
