/*
 * Models a shopping trolley as an id, totals and item list, and copies it to and from an Android
 * Parcel by hand. writeToParcel writes the id, the totals, an item count, then each item;
 * createFromParcel reads them back in exactly that order, so the two must change together.
 */
package com.alrato.caldetia.domain.models.shop.trolley

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import com.alrato.caldetia.domain.models.shop.trolley.item.TrolleyItemInternalId

data class CaldeTiaShopTrolley(
    val trolleyId: TrolleyId,
    val totals: CaldeTiaShopTrolleyTotals,
    val items: List<CaldeTiaShopTrolleyItem>
): Parcelable {
    val totalEstimatedCost: CaldeTiaShopTrolleyItemPrice
        get() = totals.totalEstimatedCost

    fun getItemInfo(internalId: TrolleyItemInternalId): String? {
        // Null when no item has that id; the first match wins.
        return items.find { it.internalId == internalId }?.getItemInfo()
    }

    /**
     * False for an empty list, or when no item's quantity passes hasValidAmount.
     */
    fun hasItems() = items.any { it.quantity.hasValidAmount() }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        trolleyId.writeToParcel(out, flags)
        totals.writeToParcel(out, flags)
        // For example, two items write the int 2 and then two item records, which tells the reader
        // how many to read.
        out.writeInt(items.size)
        items.forEach { item -> item.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CaldeTiaShopTrolley> {
        override fun createFromParcel(parcel: Parcel): CaldeTiaShopTrolley {
            return CaldeTiaShopTrolley(
                trolleyId = TrolleyId.CREATOR.createFromParcel(parcel),
                totals = CaldeTiaShopTrolleyTotals.CREATOR.createFromParcel(parcel),
                items = (0 until parcel.readInt()).map {
                    parcelableCreator<CaldeTiaShopTrolleyItem>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CaldeTiaShopTrolley?> {
            return arrayOfNulls(size)
        }
    }
}
