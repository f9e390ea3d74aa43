package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import g5.j_2
import g5.p_2

/**
 * Flat list; id is typed GraphQLString here, not GraphQLID.
 */
object TrolleyProductCategorySelections {
  val __root: List<p_2> = listOf(
    j_2.a_2("id", GraphQLString.type).c(),
    j_2.a_2("name", GraphQLString.type).c()
  )
}
