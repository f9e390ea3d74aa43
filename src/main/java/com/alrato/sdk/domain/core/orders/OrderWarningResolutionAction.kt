/*
 * Lists the actions that can resolve an order warning, with a PAY_NOW check.
 */
package com.alrato.sdk.domain.core.orders

enum class OrderWarningResolutionAction {
  PAY_NOW,
  CALL_CUSTOMER_CARE;

  fun isPayNow() = this == PAY_NOW
}
