package com.alrato.sdk.services.slot.model

import org.threeten.bp.LocalDate as f_2

/**
 * The two flags are independent, so a request may refresh without scrolling.
 */
data class FocusDateRequest(
    val date: f_2,
    val needsScrolling: Boolean,
    val forceRefresh: Boolean
)
