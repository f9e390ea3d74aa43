/*
 * Maps Currency strings to constants; GBP is the only known value and anything else becomes
 * UNKNOWN__.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class Currency(val rawValue: String) {
  GBP("GBP"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this schema type.
     */
    val `type`: EnumType = EnumType("Currency", listOf("GBP"))

    fun knownValues(): Array<Currency> = arrayOf(GBP)

    fun safeValueOf(rawValue: String): Currency = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
