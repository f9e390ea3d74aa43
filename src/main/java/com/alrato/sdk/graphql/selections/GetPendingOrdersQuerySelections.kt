/*
 * Describes the response of a query that requests getOrders once, under the alias pendingOrders.
 * It has the same shape as the pendingOrders entry of GetOrdersQuerySelections: a content list of
 * orders read through the Order fragment (with __typename), plus links made of three non-null
 * strings.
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

internal object GetPendingOrdersQuerySelections {
  private val __content = listOf(
      CompiledField.Builder("__typename",
          GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          "OrderContent",
          listOf("OrderContent")
      ).selections(OrderSelections.__root).build()
  )

  private val __links = listOf(
      CompiledField.Builder("rel",
          GraphQLString.type.notNull()).build(),
      CompiledField.Builder("title",
          GraphQLString.type.notNull()).build(),
      CompiledField.Builder("href",
          GraphQLString.type.notNull()).build()
  )

  private val __getOrders = listOf(
      CompiledField.Builder("content",
          OrderContent.type.list()).selections(__content).build(),
      CompiledField.Builder("links",
          Link.type.list()).selections(__links).build()
  )

  /**
   * The getOrdersInput argument takes its value from the operation variable getPendingOrdersInput.
   * The alias makes the result appear under the key pendingOrders rather than getOrders.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("getOrders", OrdersPayload.type)
          .alias("pendingOrders")
          .arguments(listOf(
              CompiledArgument.Builder(
                  "getOrdersInput",
                  CompiledVariable("getPendingOrdersInput")
              ).build()
          ))
          .selections(__getOrders).build()
  )
}
