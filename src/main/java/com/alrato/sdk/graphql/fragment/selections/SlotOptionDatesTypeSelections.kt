package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import g5.j_2
import g5.p_2

/**
 * Flat list: date and type are bare strings with no nested selection.
 */
object SlotOptionDatesTypeSelections {
  val __root: List<p_2> = listOf(
    j_2.a_2("date", GraphQLString.type).c(),
    j_2.a_2("type", GraphQLString.type).c()
  )
}
