/*
 * Declares this fragment's compiled selection set: a single Boolean field named
 * substitutionsProhibited, built with Apollo's CompiledField builder.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

internal object ProductSummarySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("substitutionsProhibited", GraphQLBoolean.type).build()
  )
}
