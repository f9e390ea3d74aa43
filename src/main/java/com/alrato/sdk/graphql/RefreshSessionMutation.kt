/*
 * Declares a GraphQL mutation that sends an optional session input to generateSession and reads
 * back a session payload plus any failures. The client gets the operation's identity and text from
 * id, document and name, writes the input through serializeVariables, and parses the reply with
 * adapter into Data, which holds GenerateSession and its Failure entries. rootField gives the
 * selection tree for the root data field.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.RefreshSessionMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.RefreshSessionMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.SessionPayload
import com.alrato.sdk.graphql.selections.RefreshSessionMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.alrato.sdk.graphql.type.SessionInput
import com.alrato.sdk.graphql.type.SetSessionFailureType
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * When input is left at Optional.Absent, the variable is omitted. This differs from
 * Optional.Present(null), which carries an explicit null.
 */
data class RefreshSessionMutation(
    val input: Optional<SessionInput?> = Optional.Absent,
) : com.apollographql.apollo3.api.Mutation<RefreshSessionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this whole object to the variables adapter, so any IOException from the writer reaches
   * the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ): Unit = RefreshSessionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      RefreshSessionMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as Mutation, and its children come from the generated
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      Mutation.type
      ).selections(RefreshSessionMutationSelections.__root).build()

  data class Data(
    val generateSession: GenerateSession?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * The failures list and each of its entries may be null. sessionPayload is non-null and holds
   * the SessionPayload fragment's fields.
   */
  data class GenerateSession(
    val __typename: String,
    val failures: List<Failure?>?,
    val sessionPayload: SessionPayload,
  )

  data class Failure(
    /**
     * The failure type.
     */
    val type: SetSessionFailureType,
    /**
     * The failure message.
     */
    val message: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "6d0f64b3ebe02c5b192e62322495346321fb12e278792d20f4a15a4f8dd5b466"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation RefreshSession($input: SessionInput) {
     *   generateSession(session: $input) {
     *     __typename
     *     ...SessionPayload
     *     failures {
     *       type
     *       message
     *     }
     *   }
     * }
     * fragment SessionPayload on SetSessionPayload {
     *   accessToken
     *   refreshToken
     *   customerId
     *   customerOrderId
     *   customerOrderState
     *   defaultBranchId
     *   expiresIn
     * }
     */
    val OPERATION_DOCUMENT: String =
        "mutation RefreshSession(\$input: SessionInput) { generateSession(session: \$input) { __typename ...SessionPayload failures { type message } } }  fragment SessionPayload on SetSessionPayload { accessToken refreshToken customerId customerOrderId customerOrderState defaultBranchId expiresIn }"

    /**
     * Matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "RefreshSession"
  }
}
