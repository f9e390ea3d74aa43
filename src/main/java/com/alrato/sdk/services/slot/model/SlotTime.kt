package com.alrato.sdk.services.slot.model

import time.TimeOfDay

/**
 * Holds start and end as given, with no check that start precedes end.
 */
public data class SlotTime(
    val start: TimeOfDay,
    val end: TimeOfDay
)
