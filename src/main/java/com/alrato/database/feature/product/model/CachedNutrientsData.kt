/*
 * Represents one nutrient row: a name with optional per-serving and per-unit values, parcelled as
 * three strings in that order.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedNutrientsData(
    val name: String = "",
    val valuePerServing: String? = null,
    val valuePerUnit: String? = null,
) : Parcelable {

    /**
     * Any single non-blank field counts as data; for example, a blank name with a valuePerUnit of
     * "5 g" returns true, while all-blank or null fields return false.
     */
    fun hasNutrientsData(): Boolean {
        return name.isNotBlank() || !valuePerServing.isNullOrBlank() || !valuePerUnit.isNullOrBlank()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(valuePerServing)
            writeString(valuePerUnit)
        }
    }

    class NutrientsDataCreator : Parcelable.Creator<CachedNutrientsData> {
        /**
         * The name is read with a non-null assertion, so its slot must hold a string, which
         * writeToParcel always writes.
         */
        override fun createFromParcel(parcel: Parcel): CachedNutrientsData = CachedNutrientsData(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedNutrientsData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedNutrientsData> = NutrientsDataCreator()
    }
}
