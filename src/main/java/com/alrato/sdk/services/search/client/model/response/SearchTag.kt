/*
 * Holds a search tag's display text, value and grouping, read from JSON by Gson and passed between
 * Android components as a Parcelable. The constructor is internal, so code outside the module gets
 * instances only from Gson or the Parcel creator. All three strings are written in one fixed order
 * and read back in that order.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/** Tag for a search, with its display text, value and grouping */
public class SearchTag internal constructor(
    @SerializedName("text") public val text: String,
    @SerializedName("value") public val value: String,
    @SerializedName("group") public val group: SearchTagGrouping,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(value)
        // The enum is stored by its name string, so renaming a SearchTagGrouping constant breaks
        // parcels written before the rename.
        out.writeString(group.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    public class Creator : Parcelable.Creator<SearchTag> {
        override fun createFromParcel(parcel: Parcel): SearchTag {
            return SearchTag(
                text = parcel.readString()!!,
                value = parcel.readString()!!,
                group = SearchTagGrouping.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<SearchTag?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SearchTag> = Creator()
    }
}
