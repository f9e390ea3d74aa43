/*
 * Pairs an optional name with an optional list of string values from JSON and parcels both.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RemoteStatementData(
        @SerializedName("name")
        val name: String? = null,
        
        @SerializedName("values")
        val values: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A null list is written as a -1 length marker, which createStringArrayList turns back
        // into null, so null and empty lists stay distinct after the round trip.
        parcel.writeStringList(values)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteStatementData> = object : Parcelable.Creator<RemoteStatementData> {
            override fun createFromParcel(parcel: Parcel): RemoteStatementData =
                    RemoteStatementData(parcel.readString(), parcel.createStringArrayList())

            override fun newArray(size: Int): Array<RemoteStatementData?> = arrayOfNulls(size)
        }
    }
}
