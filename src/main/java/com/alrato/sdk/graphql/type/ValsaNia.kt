/*
 * Maps raw GraphQL strings onto ValsaNia constants, falling back to UNKNOWN__ for anything
 * unrecognised.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ValsaNia(
  val rawValue: String
) {
  ALLOWED("ALLOWED"),
  NOT_ALLOWED("NOT_ALLOWED"),
  THRESHOLD_EXCEEDED("THRESHOLD_EXCEEDED"),
  /**
   * UNKNOWN__ is left out of both the EnumType values and knownValues().
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ValsaNia",
      values = listOf("ALLOWED", "NOT_ALLOWED", "THRESHOLD_EXCEEDED")
    )

    fun knownValues(): Array<ValsaNia> {
      return arrayOf(
        ALLOWED,
        NOT_ALLOWED,
        THRESHOLD_EXCEEDED
      )
    }

    fun safeValueOf(rawValue: String): ValsaNia {
      // Exact, case-sensitive match over all four constants, so "allowed" falls through to
      // UNKNOWN__.
      for (value in values()) {
        if (value.rawValue == rawValue) {
          return value
        }
      }
      return UNKNOWN__
    }
  }
}
