/*
 * Pairs a list of slot days with an optional variant string.
 */
package com.alrato.sdk.services.slot.model

data class SlotDaysInfo(
    val slotDays: List<SlotDay>,
    val variant: String?
)
