/*
 * Maps session failure strings to enum constants, with UNKNOWN__ as the fallback for unlisted
 * strings. The EnumType and knownValues() list the same five failures in declaration order and
 * both leave out UNKNOWN__.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class SetSessionFailureType(val rawValue: String) {
  SOFT_LOCKED("SOFT_LOCKED"),
  HARD_LOCKED("HARD_LOCKED"),
  ACCOUNT_ALREADY_EXISTS("ACCOUNT_ALREADY_EXISTS"),
  RETAIL_SESSION_ERROR("RETAIL_SESSION_ERROR"),
  CREATE_ACCOUNT_ERROR("CREATE_ACCOUNT_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "SetSessionFailureType",
      listOf(
        "SOFT_LOCKED",
        "HARD_LOCKED",
        "ACCOUNT_ALREADY_EXISTS",
        "RETAIL_SESSION_ERROR",
        "CREATE_ACCOUNT_ERROR"
      )
    )

    fun knownValues(): Array<SetSessionFailureType> = arrayOf(
      SOFT_LOCKED,
      HARD_LOCKED,
      ACCOUNT_ALREADY_EXISTS,
      RETAIL_SESSION_ERROR,
      CREATE_ACCOUNT_ERROR
    )

    /**
     * Exact, case-sensitive rawValue match over values(): "HARD_LOCKED" gives HARD_LOCKED, while
     * "hard_locked" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SetSessionFailureType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
