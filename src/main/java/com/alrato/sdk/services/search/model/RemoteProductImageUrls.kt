/*
 * Holds four image URL strings for a product, one per size, and copies them to and from an Android
 * Parcel in the order small, medium, large, extraLarge.
 */
package com.alrato.sdk.services.search.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RemoteProductImageUrls(
        @SerializedName("small") val small: String,
        @SerializedName("medium") val medium: String,
        @SerializedName("large") val large: String,
        @SerializedName("extraLarge") val extraLarge: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteProductImageUrls> = RemoteProductImageUrlsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small)
        out.writeString(medium)
        out.writeString(large)
        out.writeString(extraLarge)
    }

    class RemoteProductImageUrlsCreator : Parcelable.Creator<RemoteProductImageUrls> {
        override fun createFromParcel(parcel: Parcel): RemoteProductImageUrls {
            // Arguments are evaluated left to right, so the four reads map to the fields in the
            // written order. A null string throws because every field is non-null.
            return RemoteProductImageUrls(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<RemoteProductImageUrls?> {
            return arrayOfNulls(i)
        }
    }
}
