/*
 * Carries an optional price and quantity as a Parcelable, writing each behind an int presence flag
 * (0 absent, 1 present) followed by its own parcel form. The creator reads each flag and body back
 * in the same order, so the write and read sequences must change together.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedCurrentSaleUnitPrice(
    val price: CachedPrice? = null,
    val quantity: CachedQuantity? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A null field writes only its 0 flag; for example, a null price with a set quantity writes 0,
     * then 1, then the quantity's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                price.writeToParcel(out, flags)
            }
            if (quantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                quantity.writeToParcel(out, flags)
            }
        }
    }

    class CurrentSaleUnitPriceCreator : Parcelable.Creator<CachedCurrentSaleUnitPrice> {
        override fun createFromParcel(parcel: Parcel) = CachedCurrentSaleUnitPrice(
            if (parcel.readInt() == 0) null else CachedPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CachedQuantity.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedCurrentSaleUnitPrice>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCurrentSaleUnitPrice> = CurrentSaleUnitPriceCreator()
    }
}
