/*
 * Pairs an optional numeric limit with an optional name, mapped from JSON by Gson and passed
 * through an Android Parcel. The limit is nullable, so it travels with a presence flag that
 * createFromParcel checks before reading the value, and the name string follows it.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuantityRestriction(
    @SerializedName("limit") var limit: Int? = 0,
    @SerializedName("name") var name: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuantityRestriction> =
                object : Parcelable.Creator<QuantityRestriction> {
                    override fun createFromParcel(parcel: Parcel): QuantityRestriction {
                        return QuantityRestriction(
                            limit = if (parcel.readInt() == 0) null else parcel.readInt(),
                            name = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<QuantityRestriction?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A presence flag precedes the value; null is written as a single 0
            limit.also { i ->
                if (i == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(i)
                }
            }

            writeString(name)
        }
    }
}
