/*
 * Wraps a Product with the quantity ordered. Read-only getters expose the product's fields, and
 * setter calls go straight through to the wrapped product. Because the getters read the product
 * each time, values such as trolleyQuantity and conflicts reflect later changes made through the
 * setters or elsewhere on that same instance. Parceling writes the product's fields and then the
 * order quantity.
 */
package com.alrato.groceries.features.sytelor.models.sytelor

import android.os.Parcel
import android.os.Parcelable
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity

data class OrderProduct(
    val product: Product,
    val orderQuantity: Quantity
): Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderProduct> {
        override fun createFromParcel(parcel: Parcel): OrderProduct {
            return OrderProduct(
                Product.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(OrderProduct::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<OrderProduct?> {
            return arrayOfNulls(size)
        }
    }

    val trolleyQuantity: Quantity get() = product.trolleyQuantity
    val internalId: Long get() = product.internalId
    val sku: String get() = product.lineNumber
    /**
     * A missing category id becomes an empty string rather than null.
     */
    val productCode: String get() = product.lastCategoryId.orEmpty()
    val productName get() = product.name
    /**
     * Takes the second category, at index 1, so fewer than two categories gives null.
     */
    val category get() = product.categories.getOrElse(1) { null }
    /**
     * Gives true only if at least one conflict is flagged out of stock, so an empty list gives
     * false.
     */
    val hasOutOfStockConflicts: Boolean get() = conflicts.any { it.outOfStock }

    val conflicts: List<CachedConflict> get() = product.conflicts

    val hasConflicts get() = conflicts.isNotEmpty()

    val isAvailable get() = product.isAvailable
    val isWeighted get() = product.isSoldLoose
    /**
     * A trolley quantity of zero counts as not in the trolley; only a positive amount counts.
     */
    val isInTrolley get() = product.trolleyQuantity.amount > 0f

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product.writeToParcel(parcel, flags)
        parcel.writeParcelable(orderQuantity, flags)
    }



    fun setTrolleyQuantity(trolleyQuantity: Quantity) {
        // Changes the wrapped Product itself, so anything holding the same instance sees the new
        // quantity.
        product.trolleyQuantity = trolleyQuantity
    }

    fun setFavourite(isFavourite: Boolean) {
        product.setFavourite(isFavourite)
    }

    fun setInternalId(internalId: Long) {
        product.internalId = internalId
    }
}
