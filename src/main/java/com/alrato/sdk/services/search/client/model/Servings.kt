/*
 * Holds a range of servings as max and min integers, both 0 by default, and writes them to a
 * Parcel as two ints that Creator reads back in the same order.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class Servings(
    @field:SerializedName("max")
    val max: Int = 0,
    @field:SerializedName("min")
    val min: Int = 0
): Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Servings> = Creator()
    }

    public class Creator : Parcelable.Creator<Servings> {
        override fun createFromParcel(parcel: Parcel): Servings {
            // The first int becomes max and the second becomes min, matching the order in
            // writeToParcel.
            return Servings(
            parcel.readInt(),
            parcel.readInt())
        }

        override fun newArray(size: Int): Array<Servings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(max)
        dest.writeInt(min)
    }
}
