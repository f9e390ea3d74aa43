/*
 * Holds a shop trolley read from a GraphQL response: an id, required savings and estimated-cost
 * totals that each carry a ShopPrice, and an optional list of possibly null items.
 */
package com.alrato.sdk.graphql.fragment

data class ShopTrolley(
  val trolleyId: String,
  val totals: Totals,
  val items: List<Item?>?,
) {
  data class Totals(
  val savingsFromRalteZo: SavingsFromRalteZo,
  val totalEstimatedCost: TotalEstimatedCost,
  )

  data class SavingsFromRalteZo(
  val __typename: String,
      val shopPrice: ShopPrice,
  )

  data class TotalEstimatedCost(
  val __typename: String,
      val shopPrice: ShopPrice,
  )

  data class Item(
  val __typename: String,
      val shopTrolleyItemResponse: ShopTrolleyItemResponse,
  )
}
