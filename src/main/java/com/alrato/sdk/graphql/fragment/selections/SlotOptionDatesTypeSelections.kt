package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2

/**
 * Flat list: date and type are bare strings with no nested selection.
 */
object SlotOptionDatesTypeSelections {
  val __root: List<p_2> = listOf(
    j_2.Builder("date", GraphQLString.type).build(),
    j_2.Builder("type", GraphQLString.type).build()
  )
}
