/*
 * Lists the delivery states a cached order can hold.
 */
package com.alrato.database.feature.order.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedDeliveryStatus {
    PLACED,
    PICKED,
    OUT_FOR_DELIVERY,
    NEXT,
    DELIVERED,
    MISSED,
    CANCELLED;

    companion object {
        /**
         * Matches the input against entry names with equalsIgnoreCase and returns the first match;
         * an unknown name gives null.
         */
        fun fromName(name: String): CachedDeliveryStatus? =
            entries.find { it.name.equalsIgnoreCase(name) }
    }
}
