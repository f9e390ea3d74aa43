/*
 * Carries a category's id, line number, name and taxonomy level across Android Parcel boundaries.
 * writeToParcel writes the four fields in declaration order, and the Creator reads them back in
 * that same order, so any field change must update both methods together.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCategory(
    val id: String,
    val lineNumber: String,
    val name: String,
    val taxonomyLevel: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(lineNumber)
        out.writeString(name)
        out.writeInt(taxonomyLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCategory> = CachedCategory.Creator()
    }

    class Creator : Parcelable.Creator<CachedCategory> {

        override fun createFromParcel(parcel: Parcel): CachedCategory {
            // Reads must mirror the write order in writeToParcel; each non-null assertion holds
            // because the constructor accepts only non-null strings.
            return CachedCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CachedCategory?> {
            return arrayOfNulls(size)
        }
    }

}
