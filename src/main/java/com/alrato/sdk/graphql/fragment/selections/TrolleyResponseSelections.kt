package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Conflict
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.TrolleyItem
import com.alrato.sdk.graphql.type.TrolleyTotals

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled selection sets for a trolley response. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyResponseSelections {
  private val __conflicts: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Conflict", listOf("Conflict")).selections(
      ConflictSelections.__root
    ).build()
  )

  private val __trolleyItems: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyItem", listOf("TrolleyItem")).selections(
      TrolleyItemSelections.__root
    ).build()
  )

  private val __trolleyTotals: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyTotals", listOf("TrolleyTotals")).selections(
      TrolleyTotalsSelections.__root
    ).build()
  )

  /**
   * This must stay below __conflicts, __trolleyItems and __trolleyTotals, because object
   * properties initialize in textual order and a set declared later would still be null here.
   * conflicts and trolleyItems are wrapped with list(), while trolleyTotals is not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("amendingOrder", GraphQLBoolean.type).build(),
    CompiledField.Builder("conflicts", Conflict.type.list()).selections(__conflicts).build(),
    CompiledField.Builder("orderId", GraphQLString.type).build(),
    CompiledField.Builder("trolleyItems", TrolleyItem.type.list()).selections(__trolleyItems).build(),
    CompiledField.Builder("trolleyTotals", TrolleyTotals.type).selections(__trolleyTotals).build()
  )
}
