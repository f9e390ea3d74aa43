/*
 * Describes a GraphQL mutation that creates an account and returns session tokens, for Apollo
 * Kotlin to send and parse. Apollo takes id, document and name to build the request, calls
 * serializeVariables to write the account variable, and decodes the reply into Data with the
 * adapter from adapter(). Data's generateSession holds the SessionPayload fragment fields and any
 * failures.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.CreateAccountAndLoginMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.CreateAccountAndLoginMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.SessionPayload
import com.alrato.sdk.graphql.selections.CreateAccountAndLoginMutationSelections
import com.alrato.sdk.graphql.type.AccountInput
import com.alrato.sdk.graphql.type.Mutation

import com.alrato.sdk.graphql.type.SetSessionFailureType

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

import java.io.IOException

data class CreateAccountAndLoginMutation(
  val account: Optional<AccountInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<CreateAccountAndLoginMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Apollo walks the response against this compiled selection tree, which comes from
   * CreateAccountAndLoginMutationSelections rather than from parsing OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
    .selections(CreateAccountAndLoginMutationSelections.__root)
    .build()

  override fun adapter(): Adapter<Data> = CreateAccountAndLoginMutation_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateAccountAndLoginMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val generateSession: GenerateSession?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class GenerateSession(
    val __typename: String,
    val failures: List<Failure?>?,
    val sessionPayload: SessionPayload
  )

  data class Failure(
    val type: SetSessionFailureType,
    val message: String
  )

  companion object {
    const val OPERATION_ID: String = "9aed75d5b847faa92421869f731f99b17b8e11beca1ba7490ee158914f7ddc0e"

    const val OPERATION_NAME: String = "CreateAccountAndLogin"

    val OPERATION_DOCUMENT: String
      get() = "mutation CreateAccountAndLogin(\$account: AccountInput) { generateSession: createAccount(account: \$account) { __typename ...SessionPayload failures { type message } } }  fragment SessionPayload on SetSessionPayload { accessToken refreshToken customerId customerOrderId customerOrderState defaultBranchId expiresIn }"
  }
}
