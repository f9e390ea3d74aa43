/*
 * Serializes NewSessionMutation's optional input variable with SessionInput_InputAdapter. The
 * session refresh uses the same adapter, so both requests share the nested object's shape.
 * fromJson always throws.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.NewSessionMutation
import com.alrato.sdk.graphql.type.adapter.SessionInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object NewSessionMutation_VariablesAdapter : Adapter<NewSessionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewSessionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewSessionMutation,
  ) {
    // Absent drops the "input" key, and Present(null) writes "input": null. Otherwise obj() writes
    // the session fields inside a nested object.
    if (value.input is Optional.Present) {
      writer.name("input")
      SessionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
