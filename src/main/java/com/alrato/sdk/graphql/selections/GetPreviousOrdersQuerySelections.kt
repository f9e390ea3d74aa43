package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.OrderSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Link
import com.alrato.sdk.graphql.type.OrderContent
import com.alrato.sdk.graphql.type.OrdersPayload
import g5.CompiledArgument
import g5.CompiledField
import g5.CompiledFragment
import g5.CompiledGraphQL
import g5.CompiledSelection
import g5.CompiledVariable

/**
 * Selection tree for the previous-orders query. The getOrdersInput argument reads a variable named
 * getPreviousOrdersInput, so the operation must declare that name.
 */
object GetPreviousOrdersQuerySelections {
  /**
   * Each list element is matched against the OrderContent type condition through __typename before
   * the shared OrderSelections fields apply.
   */
  private val __content = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledFragment.Builder("OrderContent", listOf("OrderContent")).selections(OrderSelections.__root).build()
  )

  private val __links = listOf<CompiledSelection>(
    CompiledField.Builder("rel", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("title", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("href", CompiledGraphQL.notNull(GraphQLString.type)).build()
  )

  private val __getOrders = listOf<CompiledSelection>(
    CompiledField.Builder("content", CompiledGraphQL.list(OrderContent.type)).selections(__content).build(),
    CompiledField.Builder("links", CompiledGraphQL.list(Link.type)).selections(__links).build()
  )

  /**
   * The alias makes the response key previousOrders instead of getOrders, so parsed data sits
   * under that name.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("getOrders", OrdersPayload.type).alias("previousOrders").arguments(listOf(
      CompiledArgument.Builder("getOrdersInput", CompiledVariable(
              "getPreviousOrdersInput")).build()
    )).selections(__getOrders).build()
  )
}
