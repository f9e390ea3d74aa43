/*
 * Selects a failure's type and message, both nullable strings; type is a plain string here rather
 * than an enum.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.alrato.sdk.graphql.type.GraphQLString

public object OrderFailureSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("type", GraphQLString.type).build(),
    CompiledField.Builder("message", GraphQLString.type).build()
  )
}
