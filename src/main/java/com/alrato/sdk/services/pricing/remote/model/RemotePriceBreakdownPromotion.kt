/*
 * Holds a promotion's id and startDate strings, which Gson reads from JSON under the keys shown,
 * and makes them Parcelable. The CREATOR reads the strings back in the order writeToParcel wrote
 * them.
 */
package com.alrato.sdk.services.pricing.remote.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class RemotePriceBreakdownPromotion(
    @SerializedName("id") @get:JvmName("getId") val id: String,

    @SerializedName("startDate") @get:JvmName("getStartDate") val startDate: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(startDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemotePriceBreakdownPromotion> =
            object : Parcelable.Creator<RemotePriceBreakdownPromotion> {
                // Reads must follow the write order, id then startDate. A null string read from
                // the parcel makes !! throw a NullPointerException.
                override fun createFromParcel(source: Parcel): RemotePriceBreakdownPromotion =
                    RemotePriceBreakdownPromotion(
                        source.readString()!!,
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<RemotePriceBreakdownPromotion?> = arrayOfNulls(size)
            }
    }
}
