/*
 * Defines a GraphQL mutation that books a slot, for the Apollo Kotlin runtime. The client sends
 * the id, document and name, writes the optional input through serializeVariables, and decodes the
 * reply through adapter() into Data, BookSlot and Failure. rootField gives the compiled selection
 * tree rooted at the Mutation type. The class holds no mutable state, and each method returns a
 * constant or a freshly built object.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.alrato.sdk.graphql.type.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.BookSlotMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.BookSlotMutation_VariablesAdapter
import com.alrato.sdk.graphql.selections.BookSlotMutationSelections
import com.alrato.sdk.graphql.type.BookSlotFailureType
import com.alrato.sdk.graphql.type.BookSlotInput

/**
 * input defaults to Optional.Absent, which is a different value from Optional.Present(null), so an
 * omitted input and an explicit null input can be told apart.
 */
data class BookSlotMutation(
  val input: Optional<BookSlotInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<BookSlotMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = BookSlotMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.alrato.sdk.graphql.type.Mutation.type).selections(BookSlotMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BookSlotMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val bookSlot: BookSlot?
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * Every field is nullable and the date-time fields are plain strings, so callers must parse them
   * and handle missing values; failures may itself be null and may also hold null entries.
   */
  data class BookSlot(
    val slotExpiryDateTime: String?,
    val orderCutoffDateTime: String?,
    val melbeLioCutoffDateTime: String?,
    val shopByDateTime: String?,
    val failures: List<Failure?>?,
    val variant: String?
  )

  data class Failure(
    val type: BookSlotFailureType?,
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String = "0090067868c38ceb8ecf21ea2026e4314cb638cd19f59561e3e9e7cc96460910"

    /**
     * A getter builds this string on each access; each ${'$'} puts a literal dollar sign before
     * input in the GraphQL text.
     */
    val OPERATION_DOCUMENT: String
        get() =
            "mutation BookSlot(${'$'}input: BookSlotInput) { bookSlot(bookSlotInput: ${'$'}input) { slotExpiryDateTime orderCutoffDateTime melbeLioCutoffDateTime shopByDateTime failures { type message } variant } }"

    const val OPERATION_NAME: String = "BookSlot"
  }
}
