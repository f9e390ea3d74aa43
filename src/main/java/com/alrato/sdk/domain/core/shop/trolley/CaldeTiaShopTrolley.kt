/*
 * Represents a trolley made of an id, its totals and its line items, with Parcel support and two
 * lookup helpers. create checks the id and returns either the trolley or the thrown error wrapped
 * in an Outcome, instead of throwing. In the Parcel, the trolley writes its id, then its totals
 * inline, then an item count followed by each item. The creator reads them back in that order.
 */
package com.alrato.sdk.domain.core.shop.trolley

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItem
import com.alrato.sdk.domain.core.shop.trolley.item.CaldeTiaShopTrolleyItemPrice
import outcome.Outcome

class CaldeTiaShopTrolley private constructor(
    val trolleyId: String,
    val totals: CaldeTiaShopTrolleyTotals,
    val items: List<CaldeTiaShopTrolleyItem>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaldeTiaShopTrolley> = CaldeTiaShopTrolleyCreator()

        fun create(
            trolleyId: String,
            totals: CaldeTiaShopTrolleyTotals,
            items: List<CaldeTiaShopTrolleyItem>?
        ): Outcome<CaldeTiaShopTrolley> = try {
            // A blank id such as "  " makes require throw IllegalArgumentException, which the
            // catch turns into Outcome.Failure. A null items list becomes an empty list.
            require(trolleyId.isNotBlank())
            Outcome.Success(
                CaldeTiaShopTrolley(
                    trolleyId = trolleyId,
                    totals = totals,
                    items = items ?: listOf()
                )
            )
        } catch (e: Throwable) {
            Outcome.Failure(e)
        }
    }

    override fun describeContents() = 0

    val totalEstimatedCost: CaldeTiaShopTrolleyItemPrice
        get() = totals.totalEstimatedCost

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trolleyId)
        totals.writeToParcel(parcel, flags)
        // The count prefix tells the creator how many item records follow. An empty trolley writes
        // just 0 here.
        parcel.writeInt(items.size)
        items.forEach { item -> item.writeToParcel(parcel, flags) }
    }

    class CaldeTiaShopTrolleyCreator : Parcelable.Creator<CaldeTiaShopTrolley> {

        override fun createFromParcel(parcel: Parcel): CaldeTiaShopTrolley {
            val trolleyId = parcel.readString()!!
            val trolleyTotals = CaldeTiaShopTrolleyTotals.CREATOR.createFromParcel(parcel)

            val itemsSize = parcel.readInt()
            val items = ArrayList<CaldeTiaShopTrolleyItem>(itemsSize)
            for (i in 0 until itemsSize) {
                val item = CaldeTiaShopTrolleyItem.CREATOR.createFromParcel(parcel)
                items.add(item)
            }

            return CaldeTiaShopTrolley(trolleyId, trolleyTotals, items)
        }

        override fun newArray(size: Int) = arrayOfNulls<CaldeTiaShopTrolley>(size)
    }

    /**
     * Returns true if at least one item has a positive quantity, and false for an empty trolley.
     */
    fun hasFlaggedItem(): Boolean {
       return items.any { item ->
           item.quantity.isPositive()
       }
    }

    /**
     * Returns the displayTitle of the first item whose internalId matches, or null when no item
     * matches.
     */
    fun findItemName(internalId: String): String? {
        return items.find { item ->
            item.internalId == internalId
        }?.displayTitle
    }
}
