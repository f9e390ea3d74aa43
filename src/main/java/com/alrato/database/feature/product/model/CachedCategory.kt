/*
 * Holds one product category and writes it to and reads it from an Android Parcel as three strings
 * and an int. The creator reads the fields back in the same order they were written.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedCategory(
    val id: String,
    val lineNumber: String,
    val name: String,
    val taxonomyLevel: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(id)
        out.writeString(lineNumber)
        out.writeString(name)
        out.writeInt(taxonomyLevel)
    }

    companion object CREATOR : Parcelable.Creator<CachedCategory> {

        override fun createFromParcel(parcel: Parcel): CachedCategory {
            // The order must match writeToParcel: id, lineNumber, name, taxonomyLevel. Each !!
            // throws if a string comes back null, since the fields are non-null.
            return CachedCategory(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<CachedCategory?> {
            return arrayOfNulls(size)
        }
    }
}
