package app.extensions

import org.threeten.bp.LocalDateTime

/**
 * Delegates to the e_2 check on what P() returns, so the result follows isBeforeNow exactly.
 */
fun LocalDateTime.isDateBeforeNow() = this.toLocalDate().isBeforeNow()
