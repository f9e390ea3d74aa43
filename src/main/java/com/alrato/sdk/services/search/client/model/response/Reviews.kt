/*
 * Holds a product's average rating and review count. Gson reads them from JSON, where the count
 * may also arrive under "total", and the class is passed between Android components as a
 * Parcelable.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Reviews(
    @SerializedName("averageRating") val averageRating: Float = 0f,
    @SerializedName(value = "reviewCount", alternate = ["total"]) val reviewCount: Int = 0
): Parcelable {

    constructor(parcel: Parcel): this(
        averageRating = parcel.readFloat(),
        reviewCount = parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the float and then the int, and the Parcel constructor reads them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(averageRating)
        parcel.writeInt(reviewCount)
    }

    companion object CREATOR : Parcelable.Creator<Reviews> {
        override fun createFromParcel(parcel: Parcel): Reviews {
            return Reviews(parcel)
        }

        override fun newArray(size: Int): Array<Reviews?> {
            return arrayOfNulls(size)
        }
    }

}
