package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2

internal object ProductContentsSelections {
  /**
   * Holds the single field cookingStatus, typed as a GraphQL string.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("cookingStatus", GraphQLString.type).build()
  )
}
