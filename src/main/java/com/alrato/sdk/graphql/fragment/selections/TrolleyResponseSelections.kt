package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Conflict
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.TrolleyItem
import com.alrato.sdk.graphql.type.TrolleyTotals

import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

// Compiled selection sets for a trolley response. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyResponseSelections {
  private val __conflicts: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Conflict", listOf("Conflict")).b(
      ConflictSelections.__root
    ).a()
  )

  private val __trolleyItems: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("TrolleyItem", listOf("TrolleyItem")).b(
      TrolleyItemSelections.__root
    ).a()
  )

  private val __trolleyTotals: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("TrolleyTotals", listOf("TrolleyTotals")).b(
      TrolleyTotalsSelections.__root
    ).a()
  )

  /**
   * This must stay below __conflicts, __trolleyItems and __trolleyTotals, because object
   * properties initialize in textual order and a set declared later would still be null here.
   * conflicts and trolleyItems are wrapped with l_2.a, while trolleyTotals is not.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("amendingOrder", GraphQLBoolean.type).c(),
    j_2.a_2("conflicts", l_2.a(Conflict.type)).d(__conflicts).c(),
    j_2.a_2("orderId", GraphQLString.type).c(),
    j_2.a_2("trolleyItems", l_2.a(TrolleyItem.type)).d(__trolleyItems).c(),
    j_2.a_2("trolleyTotals", TrolleyTotals.type).d(__trolleyTotals).c()
  )
}
