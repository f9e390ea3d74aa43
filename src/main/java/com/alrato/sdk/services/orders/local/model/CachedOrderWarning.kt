/*
 * Holds a warning's type and optional resolution action and carries them across an Android Parcel.
 * writeToParcel writes the two strings in declaration order, and CREATOR reads them back in that
 * same order, so both sides must change together.
 */
package com.alrato.sdk.services.orders.local.model

import android.os.Parcel
import android.os.Parcelable

data class CachedOrderWarning(
        val type: String,
        val resolutionAction: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(resolutionAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CachedOrderWarning> {
            override fun createFromParcel(parcel: Parcel): CachedOrderWarning {
                // The first string is forced non-null to match the non-null type property.
                return CachedOrderWarning(
                        parcel.readString()!!,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CachedOrderWarning?> {
                return arrayOfNulls(size)
            }
        }
    }
}
