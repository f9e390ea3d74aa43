package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.SessionPayloadSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.SetSessionFailure
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.graphql.type.SetSessionPayload
import g5.CompiledArgument
import g5.CompiledField
import g5.CompiledFragment
import g5.CompiledGraphQL
import g5.CompiledSelection
import g5.CompiledVariable

/**
 * Calls generateSession with the input variable as its session argument.
 */
object NewSessionMutationSelections {
  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("type", CompiledGraphQL.notNull(SetSessionFailureType.type)).build(),
    CompiledField.Builder("message", CompiledGraphQL.notNull(GraphQLString.type)).build()
  )

  /**
   * __typename decides whether the SetSessionPayload fragment applies. failures sits outside the
   * fragment, and every entry always carries a non-null type and message.
   */
  private val __generateSession = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledFragment.Builder("SetSessionPayload", listOf("SetSessionPayload")).selections(SessionPayloadSelections.__root).build(),
    CompiledField.Builder("failures", CompiledGraphQL.list(SetSessionFailure.type)).selections(__failures).build()
  )

  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("generateSession", SetSessionPayload.type).arguments(listOf(
      CompiledArgument.Builder("session", CompiledVariable(
              "input")).build()
    )).selections(__generateSession).build()
  )
}
