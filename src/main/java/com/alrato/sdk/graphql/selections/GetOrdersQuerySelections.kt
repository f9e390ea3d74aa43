/*
 * Describes the response of one operation that requests getOrders three times, under the aliases
 * pendingOrders, previousOrders and amendingOrder, each with its own input variable. Every alias
 * nests a content list of orders read through the shared Order fragment, and the first two also
 * select links. As in the single-order selections, child lists are declared above __root, which
 * nests them.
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

internal object GetOrdersQuerySelections {
  private val __content = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderContent",
        listOf("OrderContent")).selections(OrderSelections.__root).build()
  )

  private val __links = listOf(
    CompiledField.Builder("rel", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("href", GraphQLString.type.notNull()).build()
  )

  private val __getOrders = listOf(
    CompiledField.Builder("content", OrderContent.type.list()).selections(__content).build(),
    CompiledField.Builder("links", Link.type.list()).selections(__links).build()
  )

  /**
   * These are copies of __content and __links under suffixed names, used only by the
   * previousOrders alias.
   */
  private val __content1 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderContent",
        listOf("OrderContent")).selections(OrderSelections.__root).build()
  )

  private val __links1 = listOf(
    CompiledField.Builder("rel", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("href", GraphQLString.type.notNull()).build()
  )

  private val __getOrders1 = listOf(
    CompiledField.Builder("content", OrderContent.type.list()).selections(__content1).build(),
    CompiledField.Builder("links", Link.type.list()).selections(__links1).build()
  )

  /**
   * amendingOrder selects only content; links is not requested for it.
   */
  private val __content2 = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderContent",
        listOf("OrderContent")).selections(OrderSelections.__root).build()
  )

  private val __getOrders2 = listOf(
    CompiledField.Builder("content", OrderContent.type.list()).selections(__content2).build()
  )

  /**
   * The aliases give the three getOrders calls distinct response keys, so results for different
   * inputs do not overwrite each other in one response object. All three pass the argument named
   * getOrdersInput, but each binds it to a different operation variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("getOrders", OrdersPayload.type).alias("pendingOrders").arguments(
        listOf(
            CompiledArgument.Builder("getOrdersInput",
                CompiledVariable("getPendingOrdersInput")).build())
    ).selections(__getOrders).build(),
    CompiledField.Builder("getOrders", OrdersPayload.type).alias("previousOrders").arguments(
        listOf(
            CompiledArgument.Builder("getOrdersInput",
                CompiledVariable("getPreviousOrdersInput")).build())
    ).selections(__getOrders1).build(),
    CompiledField.Builder("getOrders", OrdersPayload.type).alias("amendingOrder").arguments(
        listOf(
            CompiledArgument.Builder("getOrdersInput",
                CompiledVariable("getAmendingOrderInput")).build())
    ).selections(__getOrders2).build()
  )
}
