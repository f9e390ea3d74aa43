/*
 * Groups one date's slots and derives counts and charge ranges.
 */
package com.alrato.sdk.services.slot.model

data class SlotDay(
    val key: String,
    val branchId: String,
    val date: String,
    val slotsAvailable: Boolean,
    val slots: List<Slot>
) {
    fun availableSlotsCount() = slots.count { it.slotStatus.isAvailable() }
    /**
     * A missing charge counts as Int.MIN_VALUE, so a day with no priced slots returns that value.
     * Only an empty list yields 0.
     */
    fun maxCharge() = slots.maxOfOrNull { it.charge?.amount?.toInt() ?: Int.MIN_VALUE } ?: 0
    fun minCharge() = slots.minOfOrNull { it.charge?.amount?.toInt() ?: Int.MAX_VALUE } ?: 0
}
