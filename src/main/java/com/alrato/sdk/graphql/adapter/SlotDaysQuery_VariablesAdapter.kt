/*
 * Serializes SlotDaysQuery's optional slotDaysInput variable, with SlotDaysInput_InputAdapter
 * writing the nested object's fields. fromJson always throws, since the type is input only.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.SlotDaysQuery
import com.alrato.sdk.graphql.type.adapter.SlotDaysInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SlotDaysQuery_VariablesAdapter : Adapter<SlotDaysQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotDaysQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDaysQuery,
  ) {
    // The key appears only for Optional.Present. Present(null) writes a JSON null, while a value
    // is written by obj() between braces after nullable() has passed it through.
    if (value.slotDaysInput is Optional.Present) {
      writer.name("slotDaysInput")
      SlotDaysInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.slotDaysInput)
    }
  }
}
