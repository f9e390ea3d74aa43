/*
 * Holds a promotion's id and start date.
 */
package com.alrato.sdk.domain.core.pricing.property

import java.time.LocalDate

data class PriceBreakdownPromotion(val id: String, val startDate: LocalDate) {
  /**
   * Returns false when startDate equals other, since isAfter is strict.
   */
  fun startsAfter(other: LocalDate): Boolean {
    return startDate.isAfter(other)
  }
}
