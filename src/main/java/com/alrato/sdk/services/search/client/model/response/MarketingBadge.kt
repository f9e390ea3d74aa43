/*
 * Wraps a single badge label, read by Gson from the JSON field name and carried between Android
 * components as a Parcelable that holds only that string.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data object contain marketing badges.
 */
data class MarketingBadge(
        /** The label of the marketing badge. */
        @SerializedName("name") val label: String
) : Parcelable {

    // Custom Parcel constructor.
    private constructor(parcel: Parcel) : this(label = parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MarketingBadge> {
        /**
         * The private constructor reads the label with a non-null assertion, so a parcel holding a
         * null string here throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            MarketingBadge(parcel)

        override fun newArray(size: Int) = arrayOfNulls<MarketingBadge>(size)
    }
}
