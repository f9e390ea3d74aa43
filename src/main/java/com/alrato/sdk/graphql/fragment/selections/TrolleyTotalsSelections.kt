package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.TrolleyItemCounts

import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.notNull

// Compiled selection sets for trolley totals. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyTotalsSelections {
  /**
   * All seven Price fields below use TrolleyPriceSelections, so changing that fragment changes
   * every one of them. The lists themselves are separate objects, so editing one here leaves the
   * other six as they are.
   */
  private val __collectionMinimumOrderValue: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __deliveryCharge: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __deliveryMinimumOrderValue: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __itemTotalEstimatedCost: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __savingsFromOffers: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __savingsFromRalteZo: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __totalDepositCharge: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __totalEstimatedCost: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __trolleyItemCounts: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyItemCounts", listOf("TrolleyItemCounts")).selections(
      TrolleyItemCountsSelections.__root
    ).build()
  )

  /**
   * This is declared last because object properties initialize in textual order, and referencing a
   * set declared below would pass null to d(). minimumSpendThresholdMet is the only scalar here;
   * every other field takes its nested set, and each Price field's fragment is matched on the type
   * name Price, not on TrolleyPriceSelections.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("collectionMinimumOrderValue", Price.type).selections(__collectionMinimumOrderValue).build(),
    j_2.Builder("deliveryCharge", Price.type).selections(__deliveryCharge).build(),
    j_2.Builder("deliveryMinimumOrderValue", Price.type).selections(__deliveryMinimumOrderValue).build(),
    j_2.Builder("itemTotalEstimatedCost", Price.type).selections(__itemTotalEstimatedCost).build(),
    j_2.Builder("minimumSpendThresholdMet", GraphQLBoolean.type).build(),
    j_2.Builder("savingsFromOffers", Price.type).selections(__savingsFromOffers).build(),
    j_2.Builder("savingsFromRalteZo", Price.type).selections(__savingsFromRalteZo).build(),
    j_2.Builder("totalDepositCharge", Price.type).selections(__totalDepositCharge).build(),
    j_2.Builder("totalEstimatedCost", Price.type).selections(__totalEstimatedCost).build(),
    j_2.Builder("trolleyItemCounts", TrolleyItemCounts.type).selections(__trolleyItemCounts).build()
  )
}
