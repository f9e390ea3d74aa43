package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import wa.j_2
import wa.p_2

internal object ProductContentsSelections {
  /**
   * Holds the single field cookingStatus, typed as a GraphQL string.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("cookingStatus", GraphQLString.type).c()
  )
}
