package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.ShopTrolleyItem
import com.alrato.sdk.graphql.type.ShopTrolleyTotals
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Trolley-level fields. items reuses ShopTrolleyItemResponseSelections.__root, so any change there
 * alters every item here.
 */
object ShopTrolleySelections {
  private val savingsFromRalteZo: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(ShopPriceSelections.__root).build()
  )

  private val totalEstimatedCost: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(ShopPriceSelections.__root).build()
  )

  /**
   * Both totals wrap Price with l_2.b and select the same ShopPriceSelections.__root fields.
   */
  private val totals: List<p_2> = listOf(
    j_2.Builder("savingsFromRalteZo", Price.type.notNull()).selections(savingsFromRalteZo).build(),
    j_2.Builder("totalEstimatedCost", Price.type.notNull()).selections(totalEstimatedCost).build()
  )

  private val items: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("ShopTrolleyItem", listOf("ShopTrolleyItem")).selections(ShopTrolleyItemResponseSelections.__root).build()
  )

  /**
   * items uses l_2.a where trolleyId and totals use l_2.b.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("trolleyId", GraphQLID.type.notNull()).build(),
    j_2.Builder("totals", ShopTrolleyTotals.type.notNull()).selections(totals).build(),
    j_2.Builder("items", ShopTrolleyItem.type.list()).selections(items).build()
  )
}
