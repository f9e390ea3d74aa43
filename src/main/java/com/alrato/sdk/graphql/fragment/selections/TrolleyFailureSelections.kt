package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2

/**
 * Flat list of two string fields, neither wrapped nor nested.
 */
object TrolleyFailureSelections {
  val __root: List<p_2> = listOf(
    j_2.Builder("message", GraphQLString.type).build(),
    j_2.Builder("type", GraphQLString.type).build()
  )
}
