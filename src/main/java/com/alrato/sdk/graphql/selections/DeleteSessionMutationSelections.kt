/*
 * Describes deleteSession as a single string field with no arguments and no nested selections.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.alrato.sdk.graphql.type.GraphQLString

object DeleteSessionMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("deleteSession", GraphQLString.type).build()
  )
}
