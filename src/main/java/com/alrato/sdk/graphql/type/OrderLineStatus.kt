/*
 * Maps OrderLineStatus strings to enum constants, falling back to UNKNOWN__ when unrecognised.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class OrderLineStatus(val rawValue: String) {
  IN_STOCK("IN_STOCK"),
  OUT_OF_STOCK("OUT_OF_STOCK"),
  PARTIAL_STOCK("PARTIAL_STOCK"),
  SUBSTITUTED("SUBSTITUTED"),
  /**
   * Fallback for unmatched strings; left out of type's list and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "OrderLineStatus",
      listOf("IN_STOCK", "OUT_OF_STOCK", "PARTIAL_STOCK", "SUBSTITUTED")
    )

    fun knownValues() = values().filterNot { it == UNKNOWN__ }.toTypedArray()

    /**
     * Matching is exact and case-sensitive, so "in_stock" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderLineStatus = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
