/*
 * Maps order status strings to enum constants, with UNKNOWN__ as the fallback for any string not
 * listed. The EnumType and knownValues() both hold the nine named statuses in the same order and
 * leave out UNKNOWN__.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class OrderStatus(val rawValue: String) {
  AMENDING("AMENDING"),
  CANCELLED("CANCELLED"),
  COMPLETED("COMPLETED"),
  FULFIL("FULFIL"),
  PAID("PAID"),
  PAYMENT_FAILED("PAYMENT_FAILED"),
  PICKED("PICKED"),
  PLACED("PLACED"),
  REFUND_PENDING("REFUND_PENDING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "OrderStatus",
      listOf(
        "AMENDING",
        "CANCELLED",
        "COMPLETED",
        "FULFIL",
        "PAID",
        "PAYMENT_FAILED",
        "PICKED",
        "PLACED",
        "REFUND_PENDING"
      )
    )

    fun knownValues(): Array<OrderStatus> = arrayOf(
      AMENDING,
      CANCELLED,
      COMPLETED,
      FULFIL,
      PAID,
      PAYMENT_FAILED,
      PICKED,
      PLACED,
      REFUND_PENDING
    )

    /**
     * Scans values() by exact rawValue and never throws, unlike valueOf: "PAID" gives PAID, while
     * "paid" or any unlisted string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderStatus = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
