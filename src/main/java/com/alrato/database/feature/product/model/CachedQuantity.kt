/*
 * Holds an amount with an optional measure unit and writes it to a Parcel and back. The unit is
 * written as an int marker and then, only when present, its enum name. The reader turns that name
 * back into an entry with valueOf.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedQuantity(
    var amount: Float = 0f,
    var uom: CachedMeasureUnits? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CachedQuantity> {
            override fun createFromParcel(parcel: Parcel) = CachedQuantity(
                parcel.readFloat(),
                parcel.readInt().let { if (it == 0) null else CachedMeasureUnits.valueOf(parcel.readString()!!) }
            )
            override fun newArray(size: Int) = arrayOfNulls<CachedQuantity>(size)
        }

        /**
         * Replaces a missing amount with 0f and looks the unit up through
         * CachedMeasureUnits.findByName.
         */
        fun fromAmountAndUom(amount: Float?, uom: String?) = CachedQuantity(
            amount = amount ?: 0f,
            uom = uom.let { CachedMeasureUnits.findByName(it) }
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        uom.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeString(it.name)
                }
            }
        }
    }

    override fun describeContents() = 0
}
