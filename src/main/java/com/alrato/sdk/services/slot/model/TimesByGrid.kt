/*
 * Pairs a slot grid type with the slot times listed for it.
 */
package com.alrato.sdk.services.slot.model

public data class TimesByGrid(
    val gridType: SlotGridType,
    val slotTimes: List<SlotTime>
)
