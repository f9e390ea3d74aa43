/*
 * Carries a review average and count through a Parcel as one float followed by one int; the
 * creator reads them back in that order, and both default to zero.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedReviews(
    val averageRating: Float = 0F,
    val reviewCount: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(averageRating)
        out.writeInt(reviewCount)
    }

    class CachedReviewsCreator : Parcelable.Creator<CachedReviews> {
        /**
         * Read order must match writeToParcel: float first, then int.
         */
        override fun createFromParcel(parcel: Parcel) = CachedReviews(
            averageRating = parcel.readFloat(),
            reviewCount = parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedReviews>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedReviews> = CachedReviewsCreator()
    }
}
