/*
 * Carries one product tag, whose text comes from the JSON key "name" and is stored as label, and
 * moves it between Android components as a single string in a Parcel.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ProductTag(
    @field:SerializedName("name")
    val label: String
): Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProductTag> = Creator()
    }

    public class Creator : Parcelable.Creator<ProductTag> {
        override fun createFromParcel(parcel: Parcel): ProductTag {
            // The double-bang throws NullPointerException if the Parcel holds null here;
            // writeToParcel always writes the non-null label, so only a Parcel built by other code
            // can hit this.
            return ProductTag(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductTag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The single string written here is exactly what Creator reads back.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(label)
    }
}
