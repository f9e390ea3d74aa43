/*
 * Describes the createAccount mutation, which appears in responses under the alias
 * generateSession. It combines the SessionPayloadSelections fragment fields with a failures list
 * whose type and message are both non-null.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.fragment.selections.SessionPayloadSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.SetSessionFailure
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.graphql.type.SetSessionPayload

object CreateAccountAndLoginMutationSelections {
  /**
   * Both failure fields are wrapped in notNull(), unlike the failures in the address and slot
   * selections.
   */
  private val __failures: List<CompiledSelection> = listOf(
    CompiledField.Builder("type", SetSessionFailureType.type.notNull()).build(),
    CompiledField.Builder("message", GraphQLString.type.notNull()).build()
  )

  private val __createAccount: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("SetSessionPayload", listOf("SetSessionPayload")).selections(SessionPayloadSelections.__root).build(),
    CompiledField.Builder("failures", SetSessionFailure.type.list()).selections(__failures).build()
  )

  /**
   * The server resolves createAccount, but the result is keyed by generateSession in the response,
   * so readers must use the alias. The account argument reads the account variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("createAccount", SetSessionPayload.type)
        .alias("generateSession")
        .arguments(listOf(
            CompiledArgument.Builder("account", CompiledVariable("account")).build()
        ))
        .selections(__createAccount)
        .build()
  )
}
