package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import wa.j_2
import wa.p_2

internal object ProductSummarySelections {
  /**
   * Holds the single field substitutionsProhibited, typed as a GraphQL boolean.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("substitutionsProhibited", GraphQLBoolean.type).c()
  )
}
