/*
 * Holds a nutrients table, its rows plus three header strings, and copies it into and out of a
 * Parcel. writeToParcel writes the rows first: a 1/0 presence flag, then a count, then each row
 * through RemoteNutrientsData's writeToParcel. The three headers follow. CREATOR reads the same
 * sequence back, so both sides must keep one order.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteNutrients internal constructor(
    @SerializedName("nutrientsData") val nutrientsData: List<RemoteNutrientsData>? = null,
    @SerializedName("per100gHeader") val per100gHeader: String? = null,
    @SerializedName("perServingHeader") val perServingHeader: String? = null,
    @SerializedName("rdaHeader") val rdaHeader: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then 0, so null and empty
        // stay distinct after a round trip.
        nutrientsData?.let {
            parcel.writeInt(1)
            parcel.writeInt(nutrientsData.size)
            nutrientsData.forEach { entry ->
                run {
                    entry.writeToParcel(parcel, flags)
                }
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(per100gHeader)
        parcel.writeString(perServingHeader)
        parcel.writeString(rdaHeader)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteNutrients> {
            override fun createFromParcel(parcel: Parcel): RemoteNutrients {
                return RemoteNutrients(
                    if (parcel.readInt() == 0) null else {
                        // The count decides how many rows are decoded, and a count that disagrees
                        // with what was written misaligns the header reads that follow.
                        val nutrientsSize = parcel.readInt()
                        ArrayList<RemoteNutrientsData>(nutrientsSize).apply {
                            repeat (nutrientsSize) {
                                add(RemoteNutrientsData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RemoteNutrients?> {
                return arrayOfNulls(size)
            }
        }
    }
}
