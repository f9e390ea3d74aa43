/*
 * Serializes the optional filedSlotTimesInput variable of FiledSlotTimesV2Query and passes its
 * fields to FiledSlotTimesInput_InputAdapter inside a nested JSON object. As an input-only type it
 * can't be read, so fromJson always throws.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.FiledSlotTimesV2Query
import com.alrato.sdk.graphql.type.adapter.FiledSlotTimesInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object FiledSlotTimesV2Query_VariablesAdapter : Adapter<FiledSlotTimesV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiledSlotTimesV2Query {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiledSlotTimesV2Query,
  ) {
    // This check makes an Absent value leave out the key altogether. That differs from
    // Present(null), where the nullable adapter writes a JSON null.
    if (value.filedSlotTimesInput is Optional.Present) {
      writer.name("filedSlotTimesInput")
      FiledSlotTimesInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filedSlotTimesInput)
    }
  }
}
