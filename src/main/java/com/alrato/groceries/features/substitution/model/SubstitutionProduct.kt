/*
 * Holds a product's internal id, line number, name and substitution flag, and passes them between
 * Android components as a Parcelable. The CREATOR can build instances through the private
 * constructor, and it must read the four fields in the same order that writeToParcel writes them:
 * id, line number, name, then flag.
 */
package com.alrato.groceries.features.substitution.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.LineNumber

@ConsistentCopyVisibility
data class SubstitutionProduct private constructor(
    val internalId: Long,
    val lineNumber: LineNumber,
    val name: String,
    val substitutionsEnabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(internalId)
            it.writeParcelable(lineNumber, flags)
            it.writeString(name)
            // The flag is written as 1 or 0, and createFromParcel reads any non-zero value as
            // true.
            it.writeInt(if (substitutionsEnabled) 1 else 0)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubstitutionProduct> {

            override fun createFromParcel(parcel: Parcel) =
                SubstitutionProduct(
                    internalId = parcel.readLong(),
                    lineNumber = parcel.readParcelable(SubstitutionProduct::class.java.classLoader)!!,
                    name = parcel.readString()!!,
                    substitutionsEnabled = parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<SubstitutionProduct?>(size)
        }
    }
}
