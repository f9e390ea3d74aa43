/*
 * Describes a trolley item for the Apollo runtime, mixing scalar fields with two object fields
 * whose shapes come from QuantitySelections.__root and TrolleyPriceSelections.__root through
 * fragment spreads. Every field here is nullable, so any of them may be null, and the promotion
 * lists hold nullable strings, not nested objects.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.Quantity
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object TrolleyItemSelections {
  /**
   * __typename comes before each spread so the concrete type can be checked against Quantity or
   * Price before those fragment fields apply.
   */
  private val quantity: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Quantity", listOf("Quantity")).selections(QuantitySelections.__root).build()
  )

  /**
   * This price takes TrolleyPriceSelections.__root, not the ShopPriceSelections.__root that the
   * shop trolley objects use.
   */
  private val totalPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(TrolleyPriceSelections.__root).build()
  )

  /**
   * Only the two promotion lists use list(); every other field passes its type bare. reservedQuantity
   * is GraphQLFloat while trolleyItemId is GraphQLInt.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("canSubstitute", GraphQLBoolean.type).build(),
    CompiledField.Builder("lineNumber", GraphQLString.type).build(),
    CompiledField.Builder("noteToShopper", GraphQLString.type).build(),
    CompiledField.Builder("personalisedMessage", GraphQLString.type).build(),
    CompiledField.Builder("quantity", Quantity.type).selections(quantity).build(),
    CompiledField.Builder("reservedQuantity", GraphQLFloat.type).build(),
    CompiledField.Builder("totalPrice", Price.type).selections(totalPrice).build(),
    CompiledField.Builder("triggeredPromotions", GraphQLString.type.list()).build(),
    CompiledField.Builder("trolleyItemId", GraphQLInt.type).build(),
    CompiledField.Builder("untriggeredPromotions", GraphQLString.type.list()).build()
  )
}
