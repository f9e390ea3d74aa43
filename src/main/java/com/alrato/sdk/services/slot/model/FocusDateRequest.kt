/*
 * Carries a date to focus on, plus flags for scrolling and for a forced refresh.
 */
package com.alrato.sdk.services.slot.model

import org.threeten.bp.LocalDate

data class FocusDateRequest(
    val date: LocalDate,
    val needsScrolling: Boolean,
    val forceRefresh: Boolean
)
