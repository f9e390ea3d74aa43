/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime. The constructor holds the single
 * preferences variable, serializeVariables passes it to the variables adapter, and adapter()
 * parses the reply into Data, which nests SetQuaneTixList and Consent. id(), name() and document()
 * return companion constants, so every instance sends the same text, name and identifier.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.UpdateQuaneTixMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.UpdateQuaneTixMutation_VariablesAdapter
import com.alrato.sdk.graphql.selections.UpdateQuaneTixMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.alrato.sdk.graphql.type.MarketingPreference

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

data class UpdateQuaneTixMutation(
  val preferences: Optional<List<MarketingPreference?>?> = Optional.Absent,
) : com.apollographql.apollo3.api.Mutation<UpdateQuaneTixMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = UpdateQuaneTixMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(UpdateQuaneTixMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = UpdateQuaneTixMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val setQuaneTixList: List<SetQuaneTixList?>?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class SetQuaneTixList(
    val consent: Consent?,
    val entity: String?,
  )

  data class Consent(
    val SMS: Boolean?,
    val EMAIL: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String = "ebd55e52b9380daac98d955a7ef89fe2a97956d22be1ccf54f9082ee9c96ad8c"

    const val OPERATION_NAME: String = "UpdateQuaneTix"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateQuaneTix(${'$'}preferences: [MarketingPreference]) { setQuaneTixList(preferences: ${'$'}preferences) { consent { SMS EMAIL } entity } }"
  }
}
