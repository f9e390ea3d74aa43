/*
 * Carries a max and min serving count through a Parcel as two ints, both defaulting to zero.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedServings(
    val max: Int = 0,
    val min: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(max)
        out.writeInt(min)
    }

    class CachedServingsCreator : Parcelable.Creator<CachedServings> {
        /**
         * max is read before min to match writeToParcel; as both are Int, swapping either side
         * would silently exchange the values rather than fail.
         */
        override fun createFromParcel(parcel: Parcel) = CachedServings(
            max = parcel.readInt(),
            min = parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedServings>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedServings> = CachedServingsCreator()
    }
}
