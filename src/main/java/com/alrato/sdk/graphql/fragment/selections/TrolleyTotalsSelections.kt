package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.TrolleyItemCounts

import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

// Compiled selection sets for trolley totals. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyTotalsSelections {
  /**
   * All seven Price fields below use TrolleyPriceSelections, so changing that fragment changes
   * every one of them. The lists themselves are separate objects, so editing one here leaves the
   * other six as they are.
   */
  private val __collectionMinimumOrderValue: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __deliveryCharge: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __deliveryMinimumOrderValue: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __itemTotalEstimatedCost: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __savingsFromOffers: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __savingsFromRalteZo: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __totalDepositCharge: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __totalEstimatedCost: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  private val __trolleyItemCounts: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("TrolleyItemCounts", listOf("TrolleyItemCounts")).b(
      TrolleyItemCountsSelections.__root
    ).a()
  )

  /**
   * This is declared last because object properties initialize in textual order, and referencing a
   * set declared below would pass null to d(). minimumSpendThresholdMet is the only scalar here;
   * every other field takes its nested set, and each Price field's fragment is matched on the type
   * name Price, not on TrolleyPriceSelections.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("collectionMinimumOrderValue", Price.type).d(__collectionMinimumOrderValue).c(),
    j_2.a_2("deliveryCharge", Price.type).d(__deliveryCharge).c(),
    j_2.a_2("deliveryMinimumOrderValue", Price.type).d(__deliveryMinimumOrderValue).c(),
    j_2.a_2("itemTotalEstimatedCost", Price.type).d(__itemTotalEstimatedCost).c(),
    j_2.a_2("minimumSpendThresholdMet", GraphQLBoolean.type).c(),
    j_2.a_2("savingsFromOffers", Price.type).d(__savingsFromOffers).c(),
    j_2.a_2("savingsFromRalteZo", Price.type).d(__savingsFromRalteZo).c(),
    j_2.a_2("totalDepositCharge", Price.type).d(__totalDepositCharge).c(),
    j_2.a_2("totalEstimatedCost", Price.type).d(__totalEstimatedCost).c(),
    j_2.a_2("trolleyItemCounts", TrolleyItemCounts.type).d(__trolleyItemCounts).c()
  )
}
