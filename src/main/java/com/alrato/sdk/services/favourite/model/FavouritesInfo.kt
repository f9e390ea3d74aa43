/*
 * Records how often a line was ordered and its optional last purchase. Gson maps it from JSON by
 * the serialized names, and it is parcelled as a string, an int and a nullable string.
 */
package com.alrato.sdk.services.favourite.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FavouritesInfo(
    @SerializedName("lineNumber")
    var lineNumber: String,
    @SerializedName("timesOrdered")
    var timesOrdered: Int,
    @SerializedName("lastPurchase")
    var lastPurchase: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lineNumber)
        writeInt(timesOrdered)
        writeString(lastPurchase)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<FavouritesInfo> {
            // Reads mirror the write order; lineNumber is asserted non-null, so a parcel whose
            // first string is null makes this throw.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FavouritesInfo(
                    readString()!!,
                    readInt(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<FavouritesInfo?> = arrayOfNulls(size)
        }
    }
}
