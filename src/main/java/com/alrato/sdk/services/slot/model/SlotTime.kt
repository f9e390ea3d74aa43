/*
 * Holds a slot's start and end as time-of-day values without a date.
 */
package com.alrato.sdk.services.slot.model

import org.threeten.bp.LocalTime

public data class SlotTime(
    val start: LocalTime,
    val end: LocalTime
)
