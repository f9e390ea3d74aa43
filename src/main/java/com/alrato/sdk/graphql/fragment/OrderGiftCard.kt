/*
 * Holds a gift card's serial number with an optional remaining balance and an optional deduction
 * amount, each carrying a typename and a Price.
 */
package com.alrato.sdk.graphql.fragment

data class OrderGiftCard(
  val serialNumber: String,
  val remainingBalance: RemainingBalance?,
  val amountToDeduct: AmountToDeduct?
) {
  data class RemainingBalance(val __typename: String, val price: Price)

  data class AmountToDeduct(val __typename: String, val price: Price)
}
