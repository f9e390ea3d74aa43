package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2

internal object ProductSummarySelections {
  /**
   * Holds the single field substitutionsProhibited, typed as a GraphQL boolean.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("substitutionsProhibited", GraphQLBoolean.type).build()
  )
}
