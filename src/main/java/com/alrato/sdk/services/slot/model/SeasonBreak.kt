/*
 * Describes a gap between date ranges, with an optional name and a day count.
 */
package com.alrato.sdk.services.slot.model

import app.datetime.DateFormatterUtils
import app.extensions.plusOneDay
import org.threeten.bp.LocalDate

data class SeasonBreak(
  val startDate: LocalDate,
  val endDate: LocalDate,
  val name: String?,
  val daysBetween: Int
) {
  companion object {
    fun of(startDate: LocalDate, endDate: LocalDate, name: String?): SeasonBreak? {
      // endDate is moved one day later before the count is taken, and of returns null when the
      // count is negative.
      val daysCount = DateFormatterUtils.daysBetween(startDate, endDate.plusOneDay()).toInt()
      return if (daysCount >= 0) {
        SeasonBreak(startDate, endDate, name, daysCount)
      } else null
    }
  }
}
