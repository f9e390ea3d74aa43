/*
 * Serializes SlotDatesQuery's optional slotDatesInput variable and leaves the fields of the nested
 * object to SlotDatesInput_InputAdapter. Reading is unsupported, so fromJson always throws.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.SlotDatesQuery
import com.alrato.sdk.graphql.type.adapter.SlotDatesInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SlotDatesQuery_VariablesAdapter : Adapter<SlotDatesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotDatesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDatesQuery,
  ) {
    // Absent leaves out the key, and Present(null) writes "slotDatesInput": null. A present value
    // is written by obj() as a nested JSON object.
    if (value.slotDatesInput is Optional.Present) {
      writer.name("slotDatesInput")
      // present() unwraps the Optional before nullable() checks for null.
      SlotDatesInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.slotDatesInput)
    }
  }
}
