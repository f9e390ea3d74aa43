/*
 * Lists a slot's booking states; only AVAILABLE and RESERVED have dedicated checks.
 */
package com.alrato.sdk.services.slot.model

public enum class SlotStatus {
    AVAILABLE,
    UNAVAILABLE,
    FULLY_BOOKED,
    RESERVED;

    public fun isAvailable(): Boolean = this == AVAILABLE

    public fun isReserved(): Boolean = this == RESERVED
}
