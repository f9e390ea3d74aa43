/*
 * Holds a trolley response whose five fields may all be null; each nested wrapper pairs a
 * `__typename` string with the package-level fragment object of the same name.
 */
package com.alrato.sdk.graphql.fragment

data class TrolleyResponse(
  val amendingOrder: Boolean?,
  val conflicts: List<Conflict?>?,
  val orderId: String?,
  val trolleyItems: List<TrolleyItem?>?,
  val trolleyTotals: TrolleyTotals?,
) {
  data class Conflict(
    val __typename: String,
    val conflict: com.alrato.sdk.graphql.fragment.Conflict,
  )

  data class TrolleyItem(
    val __typename: String,
    val trolleyItem: com.alrato.sdk.graphql.fragment.TrolleyItem,
  )

  data class TrolleyTotals(
    val __typename: String,
    val trolleyTotals: com.alrato.sdk.graphql.fragment.TrolleyTotals,
  )
}
