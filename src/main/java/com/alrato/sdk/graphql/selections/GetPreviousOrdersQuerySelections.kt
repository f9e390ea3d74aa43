/*
 * Apollo compiled selections for the previous-orders query: one getOrders field, read back under
 * the alias previousOrders, holding a list of order contents and a list of links. Object
 * properties initialise in declaration order, so each child list sits above the parent that nests
 * it, and __root comes last.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.OrderSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Link
import com.alrato.sdk.graphql.type.OrderContent
import com.alrato.sdk.graphql.type.OrdersPayload
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetPreviousOrdersQuerySelections {
  /**
   * __typename decides whether the OrderSelections fields apply: they are read only when it equals
   * OrderContent, the single possible type listed.
   */
  private val __content = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderContent", listOf("OrderContent")).selections(OrderSelections.__root).build()
  )

  private val __links = listOf<CompiledSelection>(
    CompiledField.Builder("rel", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("href", GraphQLString.type.notNull()).build()
  )

  private val __getOrders = listOf<CompiledSelection>(
    CompiledField.Builder("content", OrderContent.type.list()).selections(__content).build(),
    CompiledField.Builder("links", Link.type.list()).selections(__links).build()
  )

  /**
   * The response key becomes previousOrders, while the server field stays getOrders, and the
   * getOrdersInput argument takes the operation variable getPreviousOrdersInput.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("getOrders", OrdersPayload.type).alias("previousOrders").arguments(listOf(
      CompiledArgument.Builder("getOrdersInput", CompiledVariable(
              "getPreviousOrdersInput")).build()
    )).selections(__getOrders).build()
  )
}
