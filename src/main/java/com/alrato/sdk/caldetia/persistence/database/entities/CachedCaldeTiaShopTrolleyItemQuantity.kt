/*
 * Pairs a float amount with a unit-of-measure string and parcels them float first and string
 * second. The creator must read them in that same order.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShopTrolleyItemQuantity(val amount: Float, val uom: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A float holds fractional amounts such as 1.5, but only at single precision, so a value
        // like 0.1 comes back as the nearest float.
        out.writeFloat(this.amount)
        out.writeString(this.uom)
    }

    class ParcelCreator : Parcelable.Creator<CachedCaldeTiaShopTrolleyItemQuantity> {

        override fun createFromParcel(parcel: Parcel) =
            CachedCaldeTiaShopTrolleyItemQuantity(parcel.readFloat(), parcel.readString()!!)

        override fun newArray(size: Int) =
            arrayOfNulls<CachedCaldeTiaShopTrolleyItemQuantity?>(
                size
            )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyItemQuantity> = ParcelCreator()
    }
}
