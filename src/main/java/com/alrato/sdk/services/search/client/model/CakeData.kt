/*
 * Wraps one nullable cake type string that Gson fills from JSON, and carries it through an Android
 * Parcel as a single string that writeToParcel writes and CREATOR reads back.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CakeData(
    @SerializedName("cakeType") var cakeType: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CakeData> = object : Parcelable.Creator<CakeData> {
            override fun createFromParcel(parcel: Parcel): CakeData {
                // readString returns null when null was written, so a missing cake type survives
                // the round trip.
                return CakeData(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CakeData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(cakeType)
        }
    }
}
