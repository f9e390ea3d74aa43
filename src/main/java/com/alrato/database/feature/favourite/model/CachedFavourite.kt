/*
 * Holds a line number and how many times it was ordered, and implements Parcelable by hand so the
 * value can be written to and rebuilt from an Android Parcel.
 */
package com.alrato.database.feature.favourite.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CachedFavourite(val lineNumber: String, val timesOrdered: Int) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CachedFavourite> {
                // Reads the fields in the order writeToParcel writes them, string then int; the !!
                // throws if the string read back is null.
                override fun createFromParcel(parcel: Parcel) = CachedFavourite(parcel.readString()!!, parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<CachedFavourite>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(lineNumber)
            writeInt(timesOrdered)
        }
    }
}
