/*
 * Writes the variables of CancelOrderMutation as JSON fields for a request. Reading them back is
 * not supported, so only toJson is usable.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.CancelOrderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CancelOrderMutation_VariablesAdapter : Adapter<CancelOrderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelOrderMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelOrderMutation,
  ) {
    // "input" is a required String, so it is written on every call, as a JSON string, through
    // StringAdapter.
    writer.name("input")
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
  }
}
