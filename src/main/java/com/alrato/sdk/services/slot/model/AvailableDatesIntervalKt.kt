package com.alrato.sdk.services.slot.model

import app.datetime.DateFormatterUtils
import app.datetime.LocalDateProvider
import app.extensions.minusOneDay
import app.extensions.plusOneDay
import org.threeten.bp.LocalDate

/**
 * If date range spans more than one season this will return the number of days between the start of the first range
 * to the end of the last
 */
fun List<AvailableDatesInterval>.daysAfterFirstDate(): Long {
  // Empty intervals are dropped first so first() and last() cannot throw. Intervals may be
  // unordered, so the earliest and latest are picked separately. The result is 0 when no interval
  // has dates.
  val interval = filter { it.hasDates() }
  val first = interval.minByOrNull { it.slotDates.first() }
  val last = interval.maxByOrNull { it.slotDates.last() }
  return if (first != null && last != null) {
    DateFormatterUtils.daysBetween(first.slotDates.first(), last.slotDates.last())
  } else 0
}

/**
 * list of all slot intervals, there can be more than one, like in the case of season breaks
 *
 * there can be cases when the date interval is empty, if [hasDates] return false, then it has period without existing slots
 */
fun List<AvailableDatesInterval>.getFirstDate(): LocalDate {
  val interval = filter { it.hasDates() }
  val entry = interval.minByOrNull { it.slotDates.first() }
  // Without any dates, this falls back to tomorrow.
  return entry?.slotDates?.first()
    ?: LocalDateProvider.today().plusOneDay()
}

fun List<AvailableDatesInterval>.getLastDate(): LocalDate {
  val interval = filter { it.hasDates() }
  val entry = interval.maxByOrNull { it.slotDates.last() }
  // without any dates, fall back to 93 days after tomorrow
  return entry?.slotDates?.last()
    ?: with(LocalDateProvider.today().plusOneDay()) {
      plusDays(93L)
    }
}

/**
 * returns season breaks if multiple date intervals exist
 */
fun List<AvailableDatesInterval>.getSeasonBreaks(): List<SeasonBreak> {
  val temp = mutableListOf<SeasonBreak>()
  var previousLast: LocalDate? = null
  // Relies on list order, not date order. Empty intervals are skipped without resetting
  // previousLast, so a break spans across them. For example, ending the 10th and next starting the
  // 15th gives a break from the 11th to the 14th.
  for (entry in this) {
    val br = if (entry.hasDates()) {
      val nextFirst = entry.slotDates.first().minusOneDay()
      val tmpBr = if (previousLast != null) {
        // The first interval with dates never opens a break. The next interval's campaign names
        // it.
        SeasonBreak.of(previousLast, nextFirst, entry.campaign)
      } else null
      previousLast = entry.slotDates.last().plusOneDay()
      tmpBr
    } else null
    if (br != null) temp.add(br)
  }
  return temp
}
