/*
 * Maps FiledSlotTimesFailureType strings to VALIDATION_ERROR or API_UNAVAILABLE, and any other
 * string to UNKNOWN__.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class FiledSlotTimesFailureType(val rawValue: String) {
  VALIDATION_ERROR("VALIDATION_ERROR"),
  API_UNAVAILABLE("API_UNAVAILABLE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only the two real failure kinds are listed here, without UNKNOWN__.
     */
    val `type`: EnumType = EnumType("FiledSlotTimesFailureType", listOf("VALIDATION_ERROR",
        "API_UNAVAILABLE"))

    fun knownValues(): Array<FiledSlotTimesFailureType> = arrayOf(VALIDATION_ERROR,
        API_UNAVAILABLE)

    /**
     * The search runs over values(), which includes UNKNOWN__, so passing "UNKNOWN__" also returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FiledSlotTimesFailureType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
