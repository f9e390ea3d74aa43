/*
 * Carries a favourite's line number and how many times it was ordered, mapped from JSON by Gson
 * and passed between Android components as a Parcelable.
 */
package com.alrato.sdk.services.favourites.remote.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RemoteFavourite(
    @SerializedName("lineNumber")
    val lineNumber: String,
    @SerializedName("timesOrdered")
    val timesOrdered: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineNumber)
        parcel.writeInt(timesOrdered)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteFavourite> = object : Parcelable.Creator<RemoteFavourite> {
            // Reads fields in the same order writeToParcel wrote them; the !! throws if the parcel
            // holds a null string.
            override fun createFromParcel(parcel: Parcel): RemoteFavourite =
                RemoteFavourite(parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int): Array<RemoteFavourite?> =
                arrayOfNulls(size)
        }
    }
}
