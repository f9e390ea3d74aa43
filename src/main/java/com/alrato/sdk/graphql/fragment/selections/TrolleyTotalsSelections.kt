/*
 * Describes which fields Apollo's runtime selects for trolley totals. __root names ten fields, and
 * each object field points at a private nested set that wraps an inline fragment. Eight of those
 * sets are identical apart from their names, and each points at TrolleyPriceSelections.__root for
 * a Price. trolleyItemCounts instead defers to TrolleyItemCountsSelections.__root. Everything is
 * an immutable list built once, when the object initializes.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.TrolleyItemCounts

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

// Compiled selection sets for trolley totals. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyTotalsSelections {
  /**
   * Each Price field gets its own list, but every one of them wraps TrolleyPriceSelections.__root.
   * A change to how a price is selected therefore belongs there, which keeps all eight consistent.
   */
  private val __collectionMinimumOrderValue: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  /**
   * Like every field in __root here, deliveryCharge has no notNull() wrapper, so a null from the
   * server leaves this set with nothing to select.
   */
  private val __deliveryCharge: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __deliveryMinimumOrderValue: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __itemTotalEstimatedCost: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __savingsFromOffers: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __savingsFromRalteZo: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  private val __totalDepositCharge: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  /**
   * totalEstimatedCost is a separate field from itemTotalEstimatedCost. Both use the same Price
   * selections, so their results differ only by the field key the server returns them under.
   */
  private val __totalEstimatedCost: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  /**
   * The only nested set here that is not on Price. Its fragment keys on TrolleyItemCounts and
   * takes its fields from TrolleyItemCountsSelections.__root.
   */
  private val __trolleyItemCounts: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyItemCounts", listOf("TrolleyItemCounts")).selections(
      TrolleyItemCountsSelections.__root
    ).build()
  )

  /**
   * Must stay below all nine nested sets, because object properties initialize in textual order.
   * minimumSpendThresholdMet is the only scalar, so it is the only entry without selections(), and
   * none of the ten fields is wrapped with notNull() or list().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("collectionMinimumOrderValue", Price.type).selections(__collectionMinimumOrderValue).build(),
    CompiledField.Builder("deliveryCharge", Price.type).selections(__deliveryCharge).build(),
    CompiledField.Builder("deliveryMinimumOrderValue", Price.type).selections(__deliveryMinimumOrderValue).build(),
    CompiledField.Builder("itemTotalEstimatedCost", Price.type).selections(__itemTotalEstimatedCost).build(),
    CompiledField.Builder("minimumSpendThresholdMet", GraphQLBoolean.type).build(),
    CompiledField.Builder("savingsFromOffers", Price.type).selections(__savingsFromOffers).build(),
    CompiledField.Builder("savingsFromRalteZo", Price.type).selections(__savingsFromRalteZo).build(),
    CompiledField.Builder("totalDepositCharge", Price.type).selections(__totalDepositCharge).build(),
    CompiledField.Builder("totalEstimatedCost", Price.type).selections(__totalEstimatedCost).build(),
    CompiledField.Builder("trolleyItemCounts", TrolleyItemCounts.type).selections(__trolleyItemCounts).build()
  )
}
