/*
 * Writes a SlotDatesInput as the fields of a JSON input object, mixing required and optional
 * members. slotType and customerOrderId are plain strings written on every call through the
 * non-null StringAdapter. branchId, fromDate, size and addressId appear only when Present. Keys
 * come out in code order, starting with branchId when it is present. Reading throws, and the
 * caller owns the object braces.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SlotDatesInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlotDatesInput_InputAdapter : Adapter<SlotDatesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotDatesInput {
    // Parsing is refused on every call with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDatesInput,
  ) {
    if (value.branchId is Optional.Present) {
      writer.name("branchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.branchId)
    }
    // There is no Optional guard here, so slotType and customerOrderId are always emitted. A call
    // with every optional field Absent still writes these two keys.
    writer.name("slotType")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotType)
    writer.name("customerOrderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)
    if (value.fromDate is Optional.Present) {
      writer.name("fromDate")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.fromDate)
    }
    if (value.size is Optional.Present) {
      writer.name("size")
      // size is an integer, so NullableIntAdapter writes a JSON number, or null for Present(null);
      // Present(7) writes "size": 7.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
    }
    if (value.addressId is Optional.Present) {
      writer.name("addressId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.addressId)
    }
  }
}
