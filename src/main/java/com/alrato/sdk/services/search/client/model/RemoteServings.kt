/*
 * Holds a max and a min serving count from JSON and parcels them as two ints.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RemoteServings(
        @SerializedName("max")
        val max: Int = 0,
        @SerializedName("min")
        val min: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(max)
        parcel.writeInt(min)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteServings> {
            // Reads are positional, max first and then min, matching both the write order and the
            // constructor's parameter order; swapping either would silently exchange the two
            // values.
            override fun createFromParcel(parcel: Parcel): RemoteServings = RemoteServings(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<RemoteServings?> = arrayOfNulls(size)
        }
    }
}
