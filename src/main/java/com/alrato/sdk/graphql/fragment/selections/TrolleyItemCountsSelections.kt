package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLInt
import g5.j_2
import g5.p_2

/**
 * Three integer counters, each passing GraphQLInt.type bare, with no l_2.
 */
object TrolleyItemCountsSelections {
  val __root: List<p_2> = listOf(
    j_2.a_2("hardConflicts", GraphQLInt.type).c(),
    j_2.a_2("noConflicts", GraphQLInt.type).c(),
    j_2.a_2("softConflicts", GraphQLInt.type).c()
  )
}
