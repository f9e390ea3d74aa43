/*
 * Holds one row of data with name, percent, rating and value, all kept as nullable strings
 * straight from JSON. Parceling writes the four strings in constructor order, and Creator passes
 * them back by position. RIData embeds these rows one after another in its own Parcel, so the
 * number and order of fields here must not change on only one side.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class RIDataItem(
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("percent")
    val percent: String? = null,
    @field:SerializedName("rating")
    val rating: String? = null,
    @field:SerializedName("value")
    val value: String? = null
): Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RIDataItem> = Creator()
    }

    public class Creator : Parcelable.Creator<RIDataItem> {
        override fun createFromParcel(parcel: Parcel): RIDataItem {
            // The reads go to name, percent, rating and value by position, so reordering either
            // this or writeToParcel alone swaps fields silently.
            return RIDataItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
        }

        override fun newArray(size: Int): Array<RIDataItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields go through writeString too, so each item always takes four string slots in the
     * Parcel.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(name)
        dest.writeString(percent)
        dest.writeString(rating)
        dest.writeString(value)
    }
}
