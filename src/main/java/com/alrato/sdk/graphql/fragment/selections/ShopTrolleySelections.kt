/*
 * Describes the trolley response shape for the Apollo runtime: the trolley's id, a non-null totals
 * object holding two prices, and a nullable list of items whose fields come from
 * ShopTrolleyItemResponseSelections.__root. Building __root here therefore needs that object's
 * __root first, which JVM class initialisation supplies on first access to it.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.ShopTrolleyItem
import com.alrato.sdk.graphql.type.ShopTrolleyTotals
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ShopTrolleySelections {
  /**
   * Both totals spread Price with ShopPriceSelections.__root, and __typename lets the runtime
   * check the type condition before it applies those fields.
   */
  private val savingsFromRalteZo: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(ShopPriceSelections.__root).build()
  )

  private val totalEstimatedCost: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(ShopPriceSelections.__root).build()
  )

  /**
   * Both totals wrap Price with notNull() and select the same ShopPriceSelections.__root fields.
   */
  private val totals: List<CompiledSelection> = listOf(
    CompiledField.Builder("savingsFromRalteZo", Price.type.notNull()).selections(savingsFromRalteZo).build(),
    CompiledField.Builder("totalEstimatedCost", Price.type.notNull()).selections(totalEstimatedCost).build()
  )

  /**
   * Each list element is matched on __typename against ShopTrolleyItem before the item fields
   * apply, so every nested item carries the full item response shape.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ShopTrolleyItem", listOf("ShopTrolleyItem")).selections(ShopTrolleyItemResponseSelections.__root).build()
  )

  /**
   * items uses list() where trolleyId and totals use notNull().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("trolleyId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("totals", ShopTrolleyTotals.type.notNull()).selections(totals).build(),
    CompiledField.Builder("items", ShopTrolleyItem.type.list()).selections(items).build()
  )
}
