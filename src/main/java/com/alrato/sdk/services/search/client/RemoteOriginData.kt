/*
 * Holds a name and an optional value, filled by Gson from the "name" and "value" keys. It is
 * written to and rebuilt from an Android Parcel so it can pass between components.
 */
package com.alrato.sdk.services.search.client

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * product origin object
 *
 * @param name origin name
 * @param value origin value
 */
data class RemoteOriginData(@SerializedName("name") val name: String = "",
                            @SerializedName("value") val value: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RemoteOriginData> {
        override fun createFromParcel(parcel: Parcel): RemoteOriginData {
            // Reads the strings back in the order writeToParcel writes them, name then value; the
            // !! throws if the name slot holds null.
            return RemoteOriginData(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<RemoteOriginData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }
}
