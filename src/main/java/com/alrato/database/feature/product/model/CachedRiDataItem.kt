/*
 * Holds four optional strings for one item and writes them to a Parcel as name, percent, rating,
 * value; the creator reads the same order and is also called directly by CachedRiData when it
 * unpacks its list.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedRiDataItem(
    val name: String? = null,
    val percent: String? = null,
    val rating: String? = null,
    val value: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(percent)
        out.writeString(rating)
        out.writeString(value)
    }

    class CachedRiDataItemCreator : Parcelable.Creator<CachedRiDataItem> {
        /**
         * Nulls round-trip, since readString returns null where writeString wrote one.
         */
        override fun createFromParcel(parcel: Parcel) = CachedRiDataItem(
            name = parcel.readString(),
            percent = parcel.readString(),
            rating = parcel.readString(),
            value = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedRiDataItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedRiDataItem> = CachedRiDataItemCreator()
    }
}
