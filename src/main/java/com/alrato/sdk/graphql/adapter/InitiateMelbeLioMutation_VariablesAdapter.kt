/*
 * Serializes InitiateMelbeLioMutation's single required variable, input, as a plain JSON string
 * rather than a nested object. fromJson always throws, since the type is input only.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.InitiateMelbeLioMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object InitiateMelbeLioMutation_VariablesAdapter : Adapter<InitiateMelbeLioMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitiateMelbeLioMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InitiateMelbeLioMutation,
  ) {
    // The key is written unconditionally, with no Optional check, e.g. input "x" yields
    // "input":"x".
    writer.name("input")
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
  }
}
