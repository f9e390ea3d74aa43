/*
 * Holds a trolley's savings, estimated total cost and item count. It is parcelled as two embedded
 * price records followed by one int. The create factory adds no checks beyond the constructor.
 */
package com.alrato.sdk.domain.core.shop.trolley

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice

data class CaldeTiaShopTrolleyTotals(
    val savings: CaldeTiaShopTrolleyItemPrice,
    val totalEstimatedCost: CaldeTiaShopTrolleyItemPrice,
    val numberOfItems: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaldeTiaShopTrolleyTotals> = CaldeTiaShopTrolleyTotalsCreator()

        fun create(
            savings: CaldeTiaShopTrolleyItemPrice,
            totalEstimatedCost: CaldeTiaShopTrolleyItemPrice,
            numberOfItems: Int
        ) = CaldeTiaShopTrolleyTotals(
            savings,
            totalEstimatedCost,
            numberOfItems
        )
    }

    override fun describeContents() = 0

    /**
     * The order is savings, total cost, then count, and the creator reads in the same order. Both
     * prices share one type, so swapping their order would raise no error but would exchange their
     * values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            savings.writeToParcel(this, flags)
            totalEstimatedCost.writeToParcel(this, flags)
            writeInt(numberOfItems)
        }
    }

    class CaldeTiaShopTrolleyTotalsCreator : Parcelable.Creator<CaldeTiaShopTrolleyTotals> {

        /**
         * Each price is read by the price type's own creator. That creator must consume exactly
         * what its writeToParcel wrote, so that numberOfItems is read from the right int.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CaldeTiaShopTrolleyTotals(
                savings = CaldeTiaShopTrolleyItemPrice.CREATOR.createFromParcel(this),
                totalEstimatedCost = CaldeTiaShopTrolleyItemPrice.CREATOR.createFromParcel(this),
                numberOfItems = readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CaldeTiaShopTrolleyTotals>(size)
    }
}
