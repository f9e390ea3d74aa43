package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLInt
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Three integer counters, each passing GraphQLInt.type bare, with no notNull() or list().
 */
object TrolleyItemCountsSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("hardConflicts", GraphQLInt.type).build(),
    CompiledField.Builder("noConflicts", GraphQLInt.type).build(),
    CompiledField.Builder("softConflicts", GraphQLInt.type).build()
  )
}
