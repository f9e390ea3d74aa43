/*
 * Selects a single nullable string field, name, for a group fragment.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.alrato.sdk.graphql.type.GraphQLString

public object GroupSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build()
  )
}
