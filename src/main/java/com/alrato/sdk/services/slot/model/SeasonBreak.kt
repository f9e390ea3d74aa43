package com.alrato.sdk.services.slot.model

import app.datetime.DateFormatterUtils
import app.extensions.plusOneDay
import org.threeten.bp.LocalDate as e_2

data class SeasonBreak(
  val startDate: e_2,
  val endDate: e_2,
  val name: String?,
  val daysBetween: Int
) {
  companion object {
    fun of(startDate: e_2, endDate: e_2, name: String?): SeasonBreak? {
      // endDate is inclusive, so one day is added. The 11th to the 14th gives 4. Touching
      // intervals give 0 and are kept. Overlapping intervals give a negative count and return
      // null.
      val daysCount = DateFormatterUtils.daysBetween(startDate, endDate.plusOneDay()).toInt()
      return if (daysCount >= 0) {
        SeasonBreak(startDate, endDate, name, daysCount)
      } else null
    }
  }
}
