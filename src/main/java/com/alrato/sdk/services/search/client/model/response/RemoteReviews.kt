/*
 * Carries a product's average rating and review count, read from JSON by Gson and passed between
 * Android components as a Parcelable. Gson fills reviewCount from either "reviewCount" or "total".
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/** Data holder for the average rating and number of reviews */
data class RemoteReviews(
    @SerializedName("averageRating") val averageRating: Float = 0.0f,
    @SerializedName(value = "reviewCount", alternate = ["total"]) val reviewCount: Int = 0,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as a float and then an int. createFromParcel reads them back in that order, so
        // reordering either side would misread both values.
        out.writeFloat(averageRating)
        out.writeInt(reviewCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteReviews> {
        override fun createFromParcel(parcel: Parcel): RemoteReviews {
            return RemoteReviews(
                averageRating = parcel.readFloat(),
                reviewCount = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<RemoteReviews?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteReviews> = Creator()
    }
}
