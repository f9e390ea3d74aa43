/*
 * Writes the variables of BookSlotMutation as JSON and cannot read them back.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.BookSlotMutation
import com.alrato.sdk.graphql.type.adapter.BookSlotInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object BookSlotMutation_VariablesAdapter : Adapter<BookSlotMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookSlotMutation {
    // Variables are only ever written, so this direction throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookSlotMutation,
  ) {
    // An absent input writes no field at all. A present null is passed through the nullable
    // wrapper and is written as null.
    if (value.input is Optional.Present) {
      writer.name("input")
      BookSlotInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
