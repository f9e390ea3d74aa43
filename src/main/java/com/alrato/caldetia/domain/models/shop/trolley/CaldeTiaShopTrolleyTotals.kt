/*
 * Pairs a trolley's savings with its total estimated cost and copies both to and from a Parcel by
 * hand: writeToParcel writes savings then the total, and createFromParcel reads them in that same
 * order.
 */
package com.alrato.caldetia.domain.models.shop.trolley

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemPrice

data class CaldeTiaShopTrolleyTotals(
    val savings: CaldeTiaShopTrolleyItemPrice,
    val totalEstimatedCost: CaldeTiaShopTrolleyItemPrice
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        savings.writeToParcel(out, flags)
        // Order matters here: both fields share one type, so swapping the writes or the reads
        // would silently exchange savings and total instead of failing.
        totalEstimatedCost.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<CaldeTiaShopTrolleyTotals> {
        override fun createFromParcel(parcel: Parcel): CaldeTiaShopTrolleyTotals {
            return CaldeTiaShopTrolleyTotals(
                savings = parcelableCreator<CaldeTiaShopTrolleyItemPrice>().createFromParcel(parcel),
                totalEstimatedCost = parcelableCreator<CaldeTiaShopTrolleyItemPrice>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CaldeTiaShopTrolleyTotals?> {
            return arrayOfNulls(size)
        }
    }
}
