/*
 * Apollo compiled selections for the session-refreshing mutation. It calls the same
 * generateSession field as NewSessionMutationSelections, with the session argument bound to the
 * variable input, and selects the same tree, so both operations share one response shape.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.SessionPayloadSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.SetSessionFailure
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.graphql.type.SetSessionPayload
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object RefreshSessionMutationSelections {
  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("type", SetSessionFailureType.type.notNull()).build(),
    CompiledField.Builder("message", GraphQLString.type.notNull()).build()
  )

  /**
   * __typename sits beside the fragment and the failures field. The SessionPayloadSelections
   * fields are read only when __typename is SetSessionPayload, while failures is read either way,
   * with each element needing a non-null type and message.
   */
  private val __generateSession = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("SetSessionPayload", listOf("SetSessionPayload")).selections(SessionPayloadSelections.__root).build(),
    CompiledField.Builder("failures", SetSessionFailure.type.list()).selections(__failures).build()
  )

  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("generateSession", SetSessionPayload.type).arguments(listOf(
      CompiledArgument.Builder("session", CompiledVariable(
              "input")).build()
    )).selections(__generateSession).build()
  )
}
