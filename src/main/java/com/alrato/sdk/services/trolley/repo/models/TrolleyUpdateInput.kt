package com.alrato.sdk.services.trolley.repo.models

import android.os.Parcel
import android.os.Parcelable
import com.alrato.database.feature.product.model.CachedQuantity
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.domain.core.product.toCached
import com.alrato.sdk.services.trolley.model.TrolleyItemUpdate
import kotlinx.parcelize.parcelableCreator

/**
 * Data class to hold the input of a trolley update
 * @property previousItemsList The trolley before any modifications were made
 * @property itemUpdatesList The list of updates to be applied
 * @property hasPreExistingConflicts Flag indicating if there were any conflicts before updates
 */
data class TrolleyUpdateInput(
    val previousItemsList: List<CachedTrolleyItem>,
    val itemUpdatesList: List<TrolleyItemUpdate>,
    val hasPreExistingConflicts: Boolean
) : Parcelable {

    /**
     * Counts how many items have increased quantities compared to previous trolley
     *
     * @param maxCount The maximum number of items to count
     * @return The count of items with increased quantities, limited to maxCount
     */
    fun countQuantityIncreases(maxCount: Int): Int {
        // Only lines found in both lists with the same unit of measure are counted, so new lines
        // and unit changes are left out. Example: three increased lines with maxCount 2 returns 2.
        var count = 0
        for (update in itemUpdatesList) {
            val updatedQty = findUpdatedQuantity(update.lineNumber)
            val previousQty = findPreviousQuantity(update.lineNumber)

            if (updatedQty != null && previousQty != null &&
                updatedQty.uom == previousQty.uom &&
                updatedQty.amount > previousQty.amount
            ) {
                count++
            }
        }
        return count.coerceAtMost(maxCount)
    }

    fun findUpdatedQuantity(lineNumber: String): CachedQuantity? {
        // Takes the first update with this line number, and is null when none matches or it has no
        // quantity.
        return itemUpdatesList.find { it.lineNumber == lineNumber }?.quantity?.toCached()
    }

    fun findPreviousQuantity(lineNumber: String): CachedQuantity? {
        // Null when the line was not in the trolley before the update.
        return previousItemsList.find { it.lineNumber == lineNumber }?.quantity
    }

    // Each list is read as its size followed by its items
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) {
            parcel.readParcelable<CachedTrolleyItem>(TrolleyUpdateInput::class.java.classLoader)!!
        },
        List(parcel.readInt()) { parcelableCreator<TrolleyItemUpdate>().createFromParcel(parcel) },
        parcel.readInt() != 0
    )

    /**
     * Fields must be written in the order the Parcel constructor reads them: the previous item
     * count and items, then the update count and updates, then the flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(previousItemsList.size)
        for (item in previousItemsList) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(itemUpdatesList.size)
        for (update in itemUpdatesList) {
            update.writeToParcel(parcel, flags)
        }
        // The flag is written as an int, 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (hasPreExistingConflicts) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "TrolleyUpdateInput(previousItemsList=$previousItemsList, itemUpdatesList=$itemUpdatesList, hasPreExistingConflicts=$hasPreExistingConflicts)"
    }

    companion object CREATOR : Parcelable.Creator<TrolleyUpdateInput> {
        override fun createFromParcel(parcel: Parcel) = TrolleyUpdateInput(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TrolleyUpdateInput>(size)
    }
}
