/*
 * Holds a start and end date as strings and flattens them into a Parcel, startDate then endDate;
 * the creator reads them back in that same order, so the two sides must change together.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedRestrictionAvailableDate(
    val startDate: String,
    val endDate: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(startDate)
        out.writeString(endDate)
    }

    class CachedRestrictionAvailableDateCreator : Parcelable.Creator<CachedRestrictionAvailableDate> {
        /**
         * Both strings are non-null when written, so !! only fails on a parcel read out of step
         * with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = CachedRestrictionAvailableDate(
            startDate = parcel.readString()!!,
            endDate = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedRestrictionAvailableDate>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedRestrictionAvailableDate> = CachedRestrictionAvailableDateCreator()
    }
}
