/*
 * Maps OrderSlotStatus strings to enum constants, falling back to UNKNOWN__ when unrecognised.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class OrderSlotStatus(val rawValue: String) {
  UNCONFIRMED("UNCONFIRMED"),
  CONFIRMED("CONFIRMED"),
  EXPIRED("EXPIRED"),
  CANCELLED("CANCELLED"),
  /**
   * Fallback for unmatched strings; left out of type's list and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "OrderSlotStatus",
      listOf("UNCONFIRMED", "CONFIRMED", "EXPIRED", "CANCELLED")
    )

    fun knownValues() = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "expired" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderSlotStatus = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
