/*
 * Holds a named origin entry with an optional value, parcelled as two strings, and flags entries
 * whose name is one of two fixed labels.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedOriginData(
    val name: String = "",
    val value: String? = null,
) : Parcelable {
    /**
     * The comparison is exact and case-sensitive, so a name of "origin" in lower case is not
     * treated as ignored.
     */
    fun isIgnoredType(): Boolean {
        return name == ORIGIN || name == COUNTRY_OF_ORIGIN
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(value)
        }
    }

    class OriginDataCreator : Parcelable.Creator<CachedOriginData> {
        /**
         * Reads name and then value in write order, asserting that the name is non-null.
         */
        override fun createFromParcel(parcel: Parcel): CachedOriginData = CachedOriginData(
            parcel.readString()!!,
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedOriginData>(size)
    }

    companion object {
        private const val ORIGIN = "Origin"
        private const val COUNTRY_OF_ORIGIN = "Country of Origin"

        @JvmField
        val CREATOR: Parcelable.Creator<CachedOriginData> = OriginDataCreator()
    }
}
