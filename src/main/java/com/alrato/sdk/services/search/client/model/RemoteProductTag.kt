/*
 * Holds one product tag label taken from the JSON "name" key and parcels it as a single string.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RemoteProductTag(
        @SerializedName("name")
        val label: String
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteProductTag> = object : Parcelable.Creator<RemoteProductTag> {
            // A null string in the parcel makes the !! throw, so a rebuilt tag always has a
            // non-null label.
            override fun createFromParcel(parcel: Parcel): RemoteProductTag = RemoteProductTag(parcel.readString()!!)

            override fun newArray(size: Int): Array<RemoteProductTag?> = arrayOfNulls(size)
        }
    }
}
