/*
 * Pairs a slot charge amount with its currency code, formats the pair as a display label and
 * parcels both values. Instances come only from createOrNull, which returns null unless both
 * inputs are non-null, or from the parcel constructor. The parcel constructor reads the float and
 * then the string, in the order writeToParcel writes them.
 */
package com.alrato.groceries.features.bookslot.datamanager.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.format2

class SlotCharge private constructor(
    val amount: Float,
    private val currencyCode: String
) : Parcelable {

    companion object {

        fun createOrNull(amount: Float?, currencyCode: String?): SlotCharge? {
            return if (amount != null && currencyCode != null) {
                SlotCharge(amount, currencyCode)
            } else {
                null
            }
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SlotCharge> = object : Parcelable.Creator<SlotCharge> {
            override fun createFromParcel(source: Parcel): SlotCharge =
                SlotCharge(source)

            override fun newArray(size: Int): Array<SlotCharge?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Formatted again on every read rather than cached, so it always matches the current amount
     * and code.
     */
    val label: String get() = format2(currencyCode, amount, false, false)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeFloat(amount)
        writeString(currencyCode)
    }

    private constructor(source: Parcel) : this(
        source.readFloat(),
        source.readString()!!
    )
}
