/*
 * Holds an optional list of nutrient rows plus three nullable header strings and moves them
 * through a Parcel. Writing emits a presence flag, then the row count and each row, then the three
 * headers, and reading consumes that same sequence.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedNutrients(
    val nutrientsData: List<CachedNutrientsData>? = null,
    val per100gHeader: String? = null,
    val perServingHeader: String? = null,
    val rdaHeader: String? = null,
) : Parcelable {

    /**
     * Returns true when at least one row reports data of its own, and false for a null or empty
     * list.
     */
    fun hasNutrientsData() = nutrientsData?.any {
        it.hasNutrientsData()
    } ?: false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (nutrientsData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count comes before the rows so the creator knows how many to read; for
                // example, two rows write 1, 2, row, row.
                writeInt(nutrientsData.size)
                for (data in nutrientsData) {
                    data.writeToParcel(out, flags)
                }
            }
            writeString(per100gHeader)
            writeString(perServingHeader)
            writeString(rdaHeader)
        }
    }

    class NutrientsCreator : Parcelable.Creator<CachedNutrients> {
        override fun createFromParcel(parcel: Parcel): CachedNutrients = CachedNutrients(
            if (parcel.readInt() == 0) null else mutableListOf<CachedNutrientsData>().apply {
                // The range bound is read once, before the first row is read.
                for (i in 0 until parcel.readInt()) {
                    add(CachedNutrientsData.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedNutrients>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedNutrients> = NutrientsCreator()
    }
}
