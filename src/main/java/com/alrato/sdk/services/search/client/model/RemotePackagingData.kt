/*
 * Describes one packaging component and its material, mapped by Gson, so it can be passed in
 * Android Parcels. Writing and reading use the same fixed order: two nullable strings, then the
 * recyclable flag.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemotePackagingData(
    @SerializedName("packageComponent")
    val packageComponent: String? = null,
    @SerializedName("packageMaterial")
    val packageMaterial: String? = null,
    @SerializedName("recyclable")
    val isRecyclable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageComponent)
        parcel.writeString(packageMaterial)
        // The flag is written as the int 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isRecyclable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemotePackagingData> {
        override fun createFromParcel(parcel: Parcel): RemotePackagingData {
            return RemotePackagingData(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RemotePackagingData?> {
            return arrayOfNulls(size)
        }
    }

}
