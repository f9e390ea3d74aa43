package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Conflict
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.TrolleyItem
import com.alrato.sdk.graphql.type.TrolleyTotals

import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled selection sets for a trolley response. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyResponseSelections {
  private val __conflicts: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Conflict", listOf("Conflict")).selections(
      ConflictSelections.__root
    ).build()
  )

  private val __trolleyItems: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyItem", listOf("TrolleyItem")).selections(
      TrolleyItemSelections.__root
    ).build()
  )

  private val __trolleyTotals: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyTotals", listOf("TrolleyTotals")).selections(
      TrolleyTotalsSelections.__root
    ).build()
  )

  /**
   * This must stay below __conflicts, __trolleyItems and __trolleyTotals, because object
   * properties initialize in textual order and a set declared later would still be null here.
   * conflicts and trolleyItems are wrapped with l_2.a, while trolleyTotals is not.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("amendingOrder", GraphQLBoolean.type).build(),
    j_2.Builder("conflicts", Conflict.type.list()).selections(__conflicts).build(),
    j_2.Builder("orderId", GraphQLString.type).build(),
    j_2.Builder("trolleyItems", TrolleyItem.type.list()).selections(__trolleyItems).build(),
    j_2.Builder("trolleyTotals", TrolleyTotals.type).selections(__trolleyTotals).build()
  )
}
