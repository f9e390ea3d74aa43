/*
 * Serialises a SlotDaysInput as the fields of a GraphQL input object, and only in the writing
 * direction. slotType, customerOrderId and fromDate are always written. Each Optional field is
 * written only when Present, so an Absent field is left out of the request, while Present(null)
 * sends an explicit null. toJson writes name/value pairs but never opens or closes an object, so
 * the caller must wrap it.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SlotDaysInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object SlotDaysInput_InputAdapter : Adapter<SlotDaysInput> {
  /**
   * Input objects only ever go into requests, so any attempt to decode one from a response is
   * rejected.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotDaysInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDaysInput,
  ) {
    if (value.branchId is Optional.Present) {
      writer.name("branchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.branchId)
    }
    writer.name("slotType")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotType)
    writer.name("customerOrderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)
    if (value.postcode is Optional.Present) {
      writer.name("postcode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.postcode)
    }
    if (value.addressId is Optional.Present) {
      writer.name("addressId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.addressId)
    }
    writer.name("fromDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.fromDate)
    if (value.size is Optional.Present) {
      writer.name("size")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
    }
    if (value.slotGridType is Optional.Present) {
      writer.name("slotGridType")
      // Both the list and its entries may be null: Present(listOf("A", null)) writes ["A",null],
      // and Present(null) writes null.
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.slotGridType)
    }
  }
}
