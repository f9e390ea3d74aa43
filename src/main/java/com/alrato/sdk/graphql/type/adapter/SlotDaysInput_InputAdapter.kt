package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SlotDaysInput
import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Input
import json.JsonReader
import json.JsonWriter

object SlotDaysInput_InputAdapter : Adapter<SlotDaysInput> {
  /**
   * Input types are only ever serialised, so reading one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotDaysInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDaysInput,
  ) {
    // An absent optional field is left out entirely, while a present null is written as JSON null.
    if (value.branchId is Input.Present) {
      writer.name("branchId")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters, value.branchId)
    }
    // slotType, customerOrderId and fromDate are required, so they are always written, even as
    // empty strings.
    writer.name("slotType")
    Adapters.string.toJson(writer, customScalarAdapters, value.slotType)
    writer.name("customerOrderId")
    Adapters.string.toJson(writer, customScalarAdapters, value.customerOrderId)
    if (value.postcode is Input.Present) {
      writer.name("postcode")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters, value.postcode)
    }
    if (value.addressId is Input.Present) {
      writer.name("addressId")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters,
          value.addressId)
    }
    writer.name("fromDate")
    Adapters.string.toJson(writer, customScalarAdapters, value.fromDate)
    if (value.size is Input.Present) {
      writer.name("size")
      Adapters.present(Adapters.nullableInt).toJson(writer, customScalarAdapters, value.size)
    }
    // Present null writes null for the whole list; a present list may still hold null entries.
    if (value.slotGridType is Input.Present) {
      writer.name("slotGridType")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.nullableString))).toJson(writer,
          customScalarAdapters, value.slotGridType)
    }
  }
}
