/*
 * Carries four image URL strings mapped from JSON keys by Gson annotations and makes them
 * Parcelable. writeToParcel and ParcelCreator handle the fields in the same fixed order, so the
 * two must change together.
 */
package com.alrato.sdk.services.search.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductImageUrls(

    @SerializedName("small")
    val small: String,

    @SerializedName("medium")
    val medium: String,

    @SerializedName("large")
    val large: String,

    @SerializedName("extraLarge")
    val extraLarge: String

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.small)
        out.writeString(this.medium)
        out.writeString(this.large)
        out.writeString(this.extraLarge)
    }

    class ParcelCreator : Parcelable.Creator<ProductImageUrls> {

        override fun createFromParcel(parcel: Parcel): ProductImageUrls {
            // Each readString result is asserted non-null with !!, so a null string in the parcel
            // throws NullPointerException.
            return ProductImageUrls(small = parcel.readString()!!, medium = parcel.readString()!!, large = parcel.readString()!!, extraLarge = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductImageUrls?> {
            return arrayOfNulls(size)
        }

    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductImageUrls> = ParcelCreator()

        /**
         * Gives a non-null placeholder whose four URLs are all empty strings.
         */
        fun empty(): ProductImageUrls {
            return ProductImageUrls(
                    small = "",
                    medium = "",
                    large = "",
                    extraLarge = ""
            )
        }

    }

}
