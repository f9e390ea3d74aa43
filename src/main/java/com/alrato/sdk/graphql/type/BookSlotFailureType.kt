package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class BookSlotFailureType(
  val rawValue: String
) {
  API_UNAVAILABLE("API_UNAVAILABLE"),
  CAMPAIGN_SLOT_LIMIT_REACHED("CAMPAIGN_SLOT_LIMIT_REACHED"),
  FULLY_BOOKED("FULLY_BOOKED"),
  SLOT_CHARGE_MISMATCH("SLOT_CHARGE_MISMATCH"),
  /**
   * If the data passed into bookSlot mutation fails validation, this will be returned.
   */
  VALIDATION_ERROR("VALIDATION_ERROR"),
  /**
   * Fallback for raw values this client does not know
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out, so it is never reported as a schema value.
     */
    val type: EnumType = EnumType("BookSlotFailureType",
        listOf("API_UNAVAILABLE", "CAMPAIGN_SLOT_LIMIT_REACHED", "FULLY_BOOKED", "SLOT_CHARGE_MISMATCH",
        "VALIDATION_ERROR"))

    /**
     * Excludes UNKNOWN__; its order matches the declaration order above.
     */
    fun knownValues(): Array<BookSlotFailureType> = arrayOf(
      API_UNAVAILABLE,
      CAMPAIGN_SLOT_LIMIT_REACHED,
      FULLY_BOOKED,
      SLOT_CHARGE_MISMATCH,
      VALIDATION_ERROR
    )

    /**
     * Never throws on unknown input, unlike valueOf. Matching is exact and case-sensitive, so
     * "fully_booked" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BookSlotFailureType {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
