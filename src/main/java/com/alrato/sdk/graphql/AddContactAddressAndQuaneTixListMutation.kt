/*
 * Sends one GraphQL mutation that adds an address to a contact and sets marketing preferences, and
 * reads back the stored address and the consent result for each entity. The operation class takes
 * its ID, query text and name from the companion object. It hands variable writing to the
 * variables adapter and response parsing to the response adapter, and its data classes mirror the
 * selected fields.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledField.Builder
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.AddContactAddressAndQuaneTixListMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.AddContactAddressAndQuaneTixListMutation_VariablesAdapter
import com.alrato.sdk.graphql.selections.AddContactAddressAndQuaneTixListMutationSelections
import com.alrato.sdk.graphql.type.MarketingPreference
import com.alrato.sdk.graphql.type.Mutation
import com.alrato.sdk.graphql.type.NewAddress

/**
 * Each variable defaults to Optional.Absent, so an unset argument is left out of the variables
 * JSON; Optional.Present(null) sends an explicit null instead.
 */
data class AddContactAddressAndQuaneTixListMutation(
  val address: Optional<NewAddress?> = Optional.Absent,
  val version: Optional<Int?> = Optional.Absent,
  val setContactAddress: Optional<Boolean?> = Optional.Absent,
  val preferences: Optional<List<MarketingPreference?>?> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<AddContactAddressAndQuaneTixListMutation.Data> {
  /**
   * Returns the fixed hash constant that Apollo uses as this operation's identifier, for example
   * when persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      AddContactAddressAndQuaneTixListMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      AddContactAddressAndQuaneTixListMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field of the Mutation type with its selections; these selections
   * must stay in step with the document text.
   */
  override fun rootField(): CompiledField = Builder("data", Mutation.type).selections(
      AddContactAddressAndQuaneTixListMutationSelections.__root).build()

  /**
   * Per the GraphQL spec, top-level mutation fields run one after another, so addAddress completes
   * before setQuaneTixList. Either field can come back null while the other succeeds.
   */
  data class Data(
    val addAddress: AddAddress?,
    val setQuaneTixList: List<SetQuaneTixList?>?
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * Holds exactly the fields selected under addAddress, all nullable; created and modified arrive
   * as plain strings.
   */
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

  /**
   * Represents one item of setQuaneTixList, and any item in that list may be null.
   */
  data class SetQuaneTixList(
    val consent: Consent?,
    val entity: String?
  )

  /**
   * SMS and EMAIL keep the exact GraphQL field names.
   */
  data class Consent(
    val SMS: Boolean?,
    val EMAIL: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "5aaf7978e2e43807a439d4048561f9aa3d5130334854255451c91f729e5e0f82"

    /**
     * The \$ escapes stop Kotlin string templates, so variables such as $address reach the server
     * literally.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation AddContactAddressAndQuaneTixList(\$address: NewAddress, \$version: Int, \$setContactAddress: Boolean, \$preferences: [MarketingPreference]) { addAddress(address: \$address, setContactAddress: \$setContactAddress, version: \$version) { line1 line2 line3 town region country postalCode id addressee { contactNumber firstName lastName modified title } created } setQuaneTixList(preferences: \$preferences) { consent { SMS EMAIL } entity } }"

    /**
     * Must match the operation name written in the document.
     */
    const val OPERATION_NAME: String =
        "AddContactAddressAndQuaneTixList"
  }
}
