/*
 * Holds a float amount and a currency code, written to a Parcel as a float followed by a string
 * and read back in the same order. The trolley item price and both trolley totals reuse this type.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShopTrolleyItemPrice(
    val amount: Float,
    val currencyCode: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(this.amount)
        out.writeString(this.currencyCode)
    }

    class ParcelCreator : Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPrice> {

        /**
         * readString()!! throws if currencyCode was written as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            CachedCaldeTiaShopTrolleyItemPrice(parcel.readFloat(), parcel.readString()!!)

        override fun newArray(size: Int) =
            arrayOfNulls<CachedCaldeTiaShopTrolleyItemPrice?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyItemPrice> = ParcelCreator()
    }
}
