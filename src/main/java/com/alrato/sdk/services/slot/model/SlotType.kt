/*
 * Classifies slots by fulfilment kind and turns names into values, falling back to UNDEFINED.
 */
package com.alrato.sdk.services.slot.model

import app.extensions.Checks

public enum class SlotType {
    DELIVERY,
    GROCERY_COLLECTION,
    ENTERTAINING_COLLECTION,
    DELIVERY_SERVICE,
    OFFSITE_COLLECTION,
    UNDEFINED;

    /**
     * Three kinds count as collection, while DELIVERY_SERVICE counts as neither collection nor
     * delivery.
     */
    public fun isCollection(): Boolean = this == GROCERY_COLLECTION ||
            this == ENTERTAINING_COLLECTION ||
            this == OFFSITE_COLLECTION

    public fun isDelivery(): Boolean = this == DELIVERY

    public fun isEntertainingCollection(): Boolean = this == ENTERTAINING_COLLECTION

    public fun isGroceryCollection(): Boolean = this == GROCERY_COLLECTION

    public fun isUndefined(): Boolean = this == UNDEFINED

    public companion object {

        /**
         * Comparison follows Checks.matches; a name with no match yields UNDEFINED instead of
         * throwing as valueOf would.
         */
        public fun safeValueOf(name: String): SlotType =
            values().find { Checks.matches(it.name, name) } ?: UNDEFINED
    }
}
