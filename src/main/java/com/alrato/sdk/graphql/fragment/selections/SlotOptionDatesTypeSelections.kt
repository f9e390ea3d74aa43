/*
 * Describes a slot option date object as two nullable string fields, date and type, with no nested
 * selections.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object SlotOptionDatesTypeSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("date", GraphQLString.type).build(),
    CompiledField.Builder("type", GraphQLString.type).build()
  )
}
