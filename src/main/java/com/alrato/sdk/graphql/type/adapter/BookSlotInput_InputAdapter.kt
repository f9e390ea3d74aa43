/*
 * Serializes a BookSlotInput into the fields of a JSON object for a GraphQL request. Four fields,
 * slotType, customerOrderId, startDateTime and endDateTime, are plain strings and are always
 * written. The rest are Optional and written only when Present, with Present(null) giving an
 * explicit null. Required and optional keys are interleaved in the fixed order of the code, and
 * the nested expectedSlotCharge is delegated to PriceInput_InputAdapter wrapped in obj().
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.type.BookSlotInput

// Required fields are always written; optional ones only when present.
object BookSlotInput_InputAdapter : Adapter<BookSlotInput> {
  /**
   * Always throws, because this input type is only serialized.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookSlotInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only keys and values are written, so the caller must already have begun the enclosing JSON
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookSlotInput) {
    if (value.branchId is Optional.Present) {
      writer.name("branchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.branchId)
    }    
    // No presence check here: StringAdapter writes the non-null value directly.
    writer.name("slotType")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotType)    
    if (value.slotGridType is Optional.Present) {
      writer.name("slotGridType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.slotGridType)
    }    
    writer.name("customerOrderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)    
    if (value.postcode is Optional.Present) {
      writer.name("postcode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.postcode)
    }    
    if (value.addressId is Optional.Present) {
      writer.name("addressId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.addressId)
    }    
    // Both date-time strings are sent exactly as given; nothing here parses them or checks that
    // the start precedes the end.
    writer.name("startDateTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDateTime)    
    writer.name("endDateTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDateTime)    
    // obj() wraps the price fields in braces, nullable() allows a null price, and present()
    // unwraps the Optional; Absent omits the key.
    if (value.expectedSlotCharge is Optional.Present) {
      writer.name("expectedSlotCharge")
      PriceInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.expectedSlotCharge)
    }    
    if (value.greenSlot is Optional.Present) {
      writer.name("greenSlot")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.greenSlot)
    }    
  }
}
