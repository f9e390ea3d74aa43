/*
 * Holds one optional group name parsed by Gson and passes it between Android components as a
 * Parcelable, writing and reading that single string in the same position.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteGroup(@SerializedName("name") val name: String?) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteGroup> {
            override fun createFromParcel(parcel: Parcel) = RemoteGroup(
                name = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<RemoteGroup>(size)
        }
    }
}
