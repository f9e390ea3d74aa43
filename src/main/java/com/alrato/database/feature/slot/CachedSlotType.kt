/*
 * Lists the kinds of slot a cached booking can have, with flags that group them and a lookup from
 * a stored name.
 */
package com.alrato.database.feature.slot

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedSlotType {
    DELIVERY,
    GROCERY_COLLECTION,
    ENTERTAINING_COLLECTION,
    DELIVERY_SERVICE,
    OFFSITE_COLLECTION,
    UNDEFINED;

    /**
     * DELIVERY_SERVICE and UNDEFINED fall outside both isCollection and isDelivery.
     */
    val isCollection get() = this in listOf(GROCERY_COLLECTION, ENTERTAINING_COLLECTION, OFFSITE_COLLECTION)

    val isDelivery get() = this == DELIVERY

    val isEntertainingCollection get() = this == ENTERTAINING_COLLECTION

    val isGroceryCollection get() = this == GROCERY_COLLECTION

    val isUndefined get() = this == UNDEFINED

    companion object {
        /**
         * Returns null when no entry's name matches under equalsIgnoreCase.
         */
        fun findByName(name: String) = CachedSlotType.entries.firstOrNull { it.name.equalsIgnoreCase(name) }
    }
}
