/*
 * Serializes RefreshSessionMutation's optional input variable, whose fields
 * SessionInput_InputAdapter writes exactly as for a new session. Reading is unsupported, so
 * fromJson always throws.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.RefreshSessionMutation
import com.alrato.sdk.graphql.type.adapter.SessionInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object RefreshSessionMutation_VariablesAdapter : Adapter<RefreshSessionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshSessionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RefreshSessionMutation,
  ) {
    // The adapters chain from the inside out: obj() wraps the fields in braces, nullable() allows
    // a null, and present() unwraps Optional.Present, which is reached only after this check.
    if (value.input is Optional.Present) {
      writer.name("input")
      SessionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
