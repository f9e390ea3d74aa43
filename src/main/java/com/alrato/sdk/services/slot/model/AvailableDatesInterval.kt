/*
 * Groups slot dates with an optional campaign, and hasDates reports whether any dates are present.
 */
package com.alrato.sdk.services.slot.model

import org.threeten.bp.LocalDate

data class AvailableDatesInterval(
  val slotDates: List<LocalDate>,
  val campaign: String? = null
) {
  fun hasDates(): Boolean = slotDates.isNotEmpty()
}
