package com.alrato.sdk.domain.core.slots

import com.alrato.sdk.services.customer.model.SlotInfo
import com.alrato.sdk.services.slot.model.SlotType

/**
 * Pairs the slot type with the chosen slot info for a booking request.
 */
data class BookSlotParams(
    val slotType: SlotType,
    val slotInfo: SlotInfo
)
