package com.alrato.sdk.services.search.client

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Recommended intake item
 *
 * @param name Name of the recommended intake item
 * @param percent Percent value of the recommended intake item
 * @param value Value of the recommended intake item
 * @param rating Rating of the recommended intake item
 */
data class RemoteRIDataItem(
        @SerializedName("name") val name: String? = null,
        @SerializedName("percent") val percent: String? = null,
        @SerializedName("rating") val rating: String? = null,
        @SerializedName("value") val value: String? = null): Parcelable {

    companion object CREATOR: Parcelable.Creator<RemoteRIDataItem> {
        override fun createFromParcel(parcel: Parcel): RemoteRIDataItem {
            // Four strings are read in the same order writeToParcel writes them. RemoteRIData
            // relies on each item using exactly these four slots.
            return RemoteRIDataItem(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RemoteRIDataItem?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int { return 0 }

    /**
     * Changing this order or the number of fields breaks RemoteRIData's parcel layout as well as
     * this class's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(percent)
        parcel.writeString(rating)
        parcel.writeString(value)
    }
}
