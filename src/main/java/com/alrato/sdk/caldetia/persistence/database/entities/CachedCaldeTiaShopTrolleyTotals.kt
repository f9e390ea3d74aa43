/*
 * Groups a savings price and an estimated total price, parcelling them back to back by delegating
 * to the price type twice. Neither is nullable, so no presence flags are written.
 */
package com.alrato.sdk.caldetia.persistence.database.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedCaldeTiaShopTrolleyTotals(
    val savings: CachedCaldeTiaShopTrolleyItemPrice,
    val totalEstimatedCost: CachedCaldeTiaShopTrolleyItemPrice
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        savings.writeToParcel(out, flags)
        totalEstimatedCost.writeToParcel(out, flags)
    }

    class ParcelCreator : Parcelable.Creator<CachedCaldeTiaShopTrolleyTotals> {

        /**
         * Kotlin evaluates arguments left to right, so the first price read becomes savings and
         * the second becomes totalEstimatedCost, which matches writeToParcel. Swapping the
         * parameters would silently swap the two values.
         */
        override fun createFromParcel(parcel: Parcel) =
            CachedCaldeTiaShopTrolleyTotals(
                CachedCaldeTiaShopTrolleyItemPrice.CREATOR.createFromParcel(parcel),
                CachedCaldeTiaShopTrolleyItemPrice.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) =
            arrayOfNulls<CachedCaldeTiaShopTrolleyTotals?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCaldeTiaShopTrolleyTotals> = ParcelCreator()
    }
}
