package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLInt
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2

/**
 * Three integer counters, each passing GraphQLInt.type bare, with no l_2.
 */
object TrolleyItemCountsSelections {
  val __root: List<p_2> = listOf(
    j_2.Builder("hardConflicts", GraphQLInt.type).build(),
    j_2.Builder("noConflicts", GraphQLInt.type).build(),
    j_2.Builder("softConflicts", GraphQLInt.type).build()
  )
}
