/*
 * Maps ConflictType strings to constants, with UNKNOWN__ absorbing any raw value the client does
 * not recognise.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ConflictType(val rawValue: String) {
  HARD("HARD"),
  SOFT("SOFT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val `type`: EnumType = EnumType("ConflictType", listOf("HARD", "SOFT"))

    fun knownValues(): Array<ConflictType> = arrayOf(HARD, SOFT)

    /**
     * Matching is exact and case-sensitive, so "hard" yields UNKNOWN__, while "SOFT" yields SOFT.
     */
    fun safeValueOf(rawValue: String): ConflictType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
