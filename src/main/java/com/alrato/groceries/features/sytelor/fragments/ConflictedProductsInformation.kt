/*
 * Carries a count of added products and a map from each order product to its cached conflicts
 * across parcel boundaries. writeToParcel writes the count, then the map size, then, for each
 * entry, the product's own fields, the list size and each conflict. createFromParcel reads the
 * same values back in that exact order, so the two methods must change together.
 */
package com.alrato.groceries.features.sytelor.fragments

import android.os.Parcel
import android.os.Parcelable
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.features.sytelor.models.sytelor.OrderProduct

data class ConflictedProductsInformation(
    val addedProductsCount: Int,
    val productsWithConflicts: Map<OrderProduct, List<CachedConflict>>,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ConflictedProductsInformation> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ConflictedProductsInformation {
            val addedProductsCount = parcel.readInt()
            // The map size sets how many entries to read, and zero gives an empty map.
            val mapSize = parcel.readInt()
            val productsWithConflicts = mutableMapOf<OrderProduct,List<CachedConflict>>()

            for(i in 0 until mapSize) {
                // Reads the product's fields directly, with no class marker, matching
                // key.writeToParcel on the write side.
                val product = OrderProduct.CREATOR.createFromParcel(parcel)

                val mapListSize = parcel.readInt()
                // Conflicts are stored as read, without null checks
                val conflicts = mutableListOf<CachedConflict?>()
                for (j in 0 until mapListSize) {

                    val conflict = parcel.readParcelable<CachedConflict>(ConflictedProductsInformation::class.java.classLoader)
                    conflicts.add(conflict)
                }

                // If two products are equal as data classes, the later entry overwrites the
                // earlier one.
                productsWithConflicts[product] = conflicts as List<CachedConflict>
            }

            return ConflictedProductsInformation(addedProductsCount, productsWithConflicts)
        }

        override fun newArray(size: Int): Array<ConflictedProductsInformation?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addedProductsCount)
        parcel.writeInt(productsWithConflicts.size)
        productsWithConflicts.forEach {
            // Writes no class name, so the reader must already know to rebuild an OrderProduct.
            it.key.writeToParcel(parcel, flags)

            // Writes the size first so the reader knows how many conflicts follow.
            parcel.writeInt(it.value.size)
            it.value.forEach { conflict ->
                parcel.writeParcelable(conflict, flags)
            }
        }
    }
}
