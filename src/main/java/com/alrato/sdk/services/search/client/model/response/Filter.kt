/*
 * Pairs a FilterTag with an applied flag that defaults to false, read from JSON by Gson and passed
 * as a Parcelable. The tag's fields are written inline by its own writeToParcel, so the applied
 * int follows them in the parcel.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A [FilterTag] and whether it is applied. */
data class Filter(
        @SerializedName("filterTag")
        val filterTag: FilterTag,
        @SerializedName(value = "applied")
        val applied: Boolean = false
) : Parcelable {
    /**
     * FilterTag.CREATOR consumes exactly the tag's fields, leaving the parcel positioned at the
     * applied int.
     */
    private constructor(parcel: Parcel) : this(
            FilterTag.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterTag.writeToParcel(parcel, flags)
        parcel.writeInt(if (applied) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(parcel)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
