/*
 * Declares this fragment's compiled selection set: a single String field named cookingStatus,
 * built with Apollo's CompiledField builder.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

internal object ProductContentsSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("cookingStatus", GraphQLString.type).build()
  )
}
