/*
 * Selects one nullable boolean, status, for the Hfss fragment, so callers get true, false or null.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.alrato.sdk.graphql.type.GraphQLBoolean

public object HfssSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("status", GraphQLBoolean.type).build()
  )
}
