package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class UnitOfMeasurement(val rawValue: String) {
  C62("C62"),
  GRM("GRM"),
  KGM("KGM"),
  LBR("LBR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out here, since it only stands for unrecognised values.
     */
    val type: EnumType = EnumType(
      "UnitOfMeasurement",
      listOf(
        "C62",
        "GRM",
        "KGM",
        "LBR"
      )
    )

    /**
     * Create a safe enum instance from the raw value, returning UNKNOWN__ for unknown values
     */
    fun safeValueOf(rawValue: String): UnitOfMeasurement = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    /**
     * Drops UNKNOWN__, giving four entries: C62, GRM, KGM, LBR.
     */
    fun knownValues(): Array<UnitOfMeasurement> = values().filter { it != UNKNOWN__
        }.toTypedArray()
  }
}
