/*
 * Lists the stages a delivery can be in, with one predicate per stage and an internal name lookup
 * that gives null instead of throwing for an unmatched name.
 */
package com.alrato.sdk.domain.core.deliverytracking.property

import app.extensions.Checks

enum class DeliveryStatus {
    PLACED,
    PICKED,
    OUT_FOR_DELIVERY,
    NEXT,
    DELIVERED,
    MISSED,
    CANCELLED;

    fun isCancelled() = this == CANCELLED
    fun isDelivered() = this == DELIVERED
    fun isMissed() = this == MISSED
    fun isNext() = this == NEXT
    fun isOutForDelivery() = this == OUT_FOR_DELIVERY
    fun isPicked() = this == PICKED
    fun isPlaced() = this == PLACED

    /**
     * Internal, so only code in this module can use the nullable lookup.
     */
    internal companion object {
        // Returns null when no status has the given name.
        fun safeValueOf(name: String): DeliveryStatus? =
            values().find { Checks.isEqual(it.name, name) }
    }
}
