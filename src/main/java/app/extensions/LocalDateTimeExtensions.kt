package app.extensions

import org.threeten.bp.LocalDateTime as f_2

/**
 * Delegates to the e_2 check on what P() returns, so the result follows isBeforeNow exactly.
 */
fun f_2.isDateBeforeNow() = this.toLocalDate().isBeforeNow()
