package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import g5.j_2
import g5.p_2

/**
 * Flat list of two string fields, neither wrapped nor nested.
 */
object TrolleyFailureSelections {
  val __root: List<p_2> = listOf(
    j_2.a_2("message", GraphQLString.type).c(),
    j_2.a_2("type", GraphQLString.type).c()
  )
}
