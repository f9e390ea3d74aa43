/*
 * Compares dates strictly with today's date in the system zone: today is not before now, but it is
 * before tomorrow.
 */
package app.extensions

import org.threeten.bp.LocalDate

fun LocalDate.isBeforeNow() = this.isBefore(LocalDate.now())

fun LocalDate.isBeforeTomorrow() = this.isBefore(LocalDate.now().plusOneDay())

fun LocalDate.plusOneDay(): LocalDate = this.plusDays(1)

fun LocalDate.minusOneDay(): LocalDate = this.minusDays(1)
