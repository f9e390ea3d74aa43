package app.extensions

import org.threeten.bp.LocalDateTime

/**
 * Delegates to LocalDate.isBeforeNow on what toLocalDate() returns, so the result follows isBeforeNow exactly.
 */
fun LocalDateTime.isDateBeforeNow() = this.toLocalDate().isBeforeNow()
