/*
 * Describes a trolley failure as two nullable string fields, message and type, with no nested
 * object beneath them.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object TrolleyFailureSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("message", GraphQLString.type).build(),
    CompiledField.Builder("type", GraphQLString.type).build()
  )
}
