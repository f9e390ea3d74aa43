/*
 * Names three order kinds, gives yes/no checks for two of them, and finds a kind from a text name.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedOrderType {
    DELIVERY,
    COLLECTION,
    DELIVERY_SERVICE;

    /**
     * DELIVERY_SERVICE makes both this and isDelivery false.
     */
    val isClickAndCollect: Boolean
        get() = this == COLLECTION

    val isDelivery: Boolean
        get() = this == DELIVERY

    companion object {

        /**
         * Scans the entries in order with equalsIgnoreCase and returns the first match, or null
         * when none matches.
         */
        fun findByName(name: String): CachedOrderType? {
            for (value in entries) {
                if (value.name.equalsIgnoreCase(name)) {
                    return value
                }
            }
            return null
        }
    }
}
