/*
 * Lists the kinds of order warning, with a boolean check for each.
 */
package com.alrato.sdk.domain.core.orders

enum class OrderWarningType {
  CANCELLED_INCIDENT,
  PAYMENT_FAILED;

  fun isCancelledIncident() = this == CANCELLED_INCIDENT
  fun isPaymentFailed() = this == PAYMENT_FAILED
}
