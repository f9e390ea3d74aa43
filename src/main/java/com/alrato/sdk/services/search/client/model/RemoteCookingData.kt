/*
 * Holds one cooking instruction entry (a group, a typed kind and a value) and copies it into and
 * out of a Parcel in the order group, type, value.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.response.RemoteCookingDataType

data class RemoteCookingData internal constructor(
    @SerializedName("group") val group: String? = null,
    @SerializedName("type") val type: RemoteCookingDataType? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group)
        // The enum is stored by its constant name behind a 1/0 presence flag, and a null type
        // writes only 0.
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteCookingData> {
            override fun createFromParcel(parcel: Parcel): RemoteCookingData {
                return RemoteCookingData(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RemoteCookingDataType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RemoteCookingData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
