package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.Quantity
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Uses QuantitySelections and TrolleyPriceSelections, not the Shop variants, and keeps its nested
 * lists above __root for initialisation order.
 */
object TrolleyItemSelections {
  private val quantity: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Quantity", listOf("Quantity")).selections(QuantitySelections.__root).build()
  )

  private val totalPrice: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(TrolleyPriceSelections.__root).build()
  )

  /**
   * Only the two promotion lists use l_2; every other field passes its type bare. reservedQuantity
   * is GraphQLFloat while trolleyItemId is GraphQLInt.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("canSubstitute", GraphQLBoolean.type).build(),
    j_2.Builder("lineNumber", GraphQLString.type).build(),
    j_2.Builder("noteToShopper", GraphQLString.type).build(),
    j_2.Builder("personalisedMessage", GraphQLString.type).build(),
    j_2.Builder("quantity", Quantity.type).selections(quantity).build(),
    j_2.Builder("reservedQuantity", GraphQLFloat.type).build(),
    j_2.Builder("totalPrice", Price.type).selections(totalPrice).build(),
    j_2.Builder("triggeredPromotions", GraphQLString.type.list()).build(),
    j_2.Builder("trolleyItemId", GraphQLInt.type).build(),
    j_2.Builder("untriggeredPromotions", GraphQLString.type.list()).build()
  )
}
