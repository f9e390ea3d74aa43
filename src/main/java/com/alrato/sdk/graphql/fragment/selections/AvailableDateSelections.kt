/*
 * Selects a start date and an end date for an available-date fragment; neither is marked non-null,
 * so either may come back null.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.alrato.sdk.graphql.type.GraphQLString

public object AvailableDateSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("startDate", GraphQLString.type).build(),
    CompiledField.Builder("endDate", GraphQLString.type).build()
  )
}
