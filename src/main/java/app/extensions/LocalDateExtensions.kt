package app.extensions

import org.threeten.bp.LocalDate as e_2

fun e_2.isBeforeNow() = this.isBefore(e_2.now())

/**
 * Comparing against the day after q0() rather than q0() itself is the only difference from
 * isBeforeNow.
 */
fun e_2.isBeforeTomorrow() = this.isBefore(e_2.now().plusOneDay())

fun e_2.plusOneDay(): e_2 = this.plusDays(1)

fun e_2.minusOneDay(): e_2 = this.minusDays(1)
