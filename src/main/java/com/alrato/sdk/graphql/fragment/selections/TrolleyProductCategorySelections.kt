package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2

/**
 * Flat list; id is typed GraphQLString here, not GraphQLID.
 */
object TrolleyProductCategorySelections {
  val __root: List<p_2> = listOf(
    j_2.Builder("id", GraphQLString.type).build(),
    j_2.Builder("name", GraphQLString.type).build()
  )
}
