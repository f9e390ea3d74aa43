/*
 * Describes one GraphQL mutation for the Apollo client: its variables, its query text and how to
 * read the reply. serializeVariables hands the four Optional variables to the variables adapter,
 * which writes them as JSON. adapter() parses the reply into the nested Data classes, and
 * rootField supplies the selection tree for the Mutation type. Every variable defaults to
 * Optional.Absent, so a caller sets only the ones it needs.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.AddAddressAndQuaneTixListMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.AddAddressAndQuaneTixListMutation_VariablesAdapter
import com.alrato.sdk.graphql.selections.AddAddressAndQuaneTixListMutationSelections
import com.alrato.sdk.graphql.type.MarketingPreference
import com.alrato.sdk.graphql.type.Mutation
import com.alrato.sdk.graphql.type.NewAddress

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Sends addAddress and setQuaneTixList together in one mutation request.
 */
data class AddAddressAndQuaneTixListMutation(
  val address: Optional<NewAddress?> = Optional.Absent,
  val version: Optional<Int?> = Optional.Absent,
  val setDefault: Optional<Boolean?> = Optional.Absent,
  val preferences: Optional<List<MarketingPreference?>?> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<AddAddressAndQuaneTixListMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Returns the fixed hash constant, which Apollo can send instead of the full document when
   * persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    AddAddressAndQuaneTixListMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated object adapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AddAddressAndQuaneTixListMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(AddAddressAndQuaneTixListMutationSelections.__root).build()

  /**
   * Both root fields are nullable, since GraphQL may return null for one field while the other
   * succeeds.
   */
  data class Data(
    val addAddress: AddAddress?,
    val setQuaneTixList: List<SetQuaneTixList?>?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class AddAddress(
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val town: String?,
    val region: String?,
    val country: String?,
    val postalCode: String?,
    val id: String?,
    val addressee: Addressee?,
    val created: String?
  )

  data class Addressee(
    val contactNumber: String?,
    val firstName: String?,
    val lastName: String?,
    val modified: String?,
    val title: String?
  )

  data class SetQuaneTixList(
    val consent: Consent?,
    val entity: String?
  )

  /**
   * Property names stay upper case to match the selected GraphQL fields SMS and EMAIL.
   */
  data class Consent(
    val SMS: Boolean?,
    val EMAIL: Boolean?
  )

  companion object {
    const val OPERATION_ID: String = "595de37d7e7eba2f61641418b762c21c7c42baad0e6c39eee7803ea408296553"

    const val OPERATION_NAME: String = "AddAddressAndQuaneTixList"

    /**
     * A getter, so the text is built on each read; ${'$'} puts a literal dollar sign in the
     * string, which keeps the GraphQL variable names out of Kotlin templating.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation AddAddressAndQuaneTixList(${'$'}address: NewAddress, ${'$'}version: Int, ${'$'}setDefault: Boolean, ${'$'}preferences: [MarketingPreference]) { addAddress(address: ${'$'}address, setDefault: ${'$'}setDefault, version: ${'$'}version) { line1 line2 line3 town region country postalCode id addressee { contactNumber firstName lastName modified title } created } setQuaneTixList(preferences: ${'$'}preferences) { consent { SMS EMAIL } entity } }"
  }
}
