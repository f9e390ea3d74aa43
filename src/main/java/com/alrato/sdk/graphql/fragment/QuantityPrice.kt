/*
 * Pairs an optional price and quantity, each wrapper keeping __typename beside its fragment data.
 */
package com.alrato.sdk.graphql.fragment

data class QuantityPrice(
  val price: Price?,
  val quantity: Quantity?
) {
  data class Price(
    val __typename: String,
    val trolleyPrice: TrolleyPrice
  )

  data class Quantity(
    val __typename: String,
    val quantity: com.alrato.sdk.graphql.fragment.Quantity
  )
}
