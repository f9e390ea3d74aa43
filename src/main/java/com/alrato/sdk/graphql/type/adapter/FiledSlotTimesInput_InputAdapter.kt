/*
 * Serializes a FiledSlotTimesInput into JSON object fields for a GraphQL request. slotType and
 * fromDate are plain strings that are always written first, and branchId, addressId and size
 * follow only when their Optional is Present. Reading the type throws.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.type.FiledSlotTimesInput

// Required fields are always written; optional ones only when present.
object FiledSlotTimesInput_InputAdapter : Adapter<FiledSlotTimesInput> {
  /**
   * Fails unconditionally, because this input type is never read from JSON.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FiledSlotTimesInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only keys and values; the caller must already have opened the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FiledSlotTimesInput) {
    writer.name("slotType")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotType)    
    writer.name("fromDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.fromDate)    
    if (value.branchId is Optional.Present) {
      writer.name("branchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.branchId)
    }    
    if (value.addressId is Optional.Present) {
      writer.name("addressId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.addressId)
    }    
    // size is written as a JSON number with no range check; for example, Optional.Present(20)
    // gives "size":20 and Present(null) gives "size":null.
    if (value.size is Optional.Present) {
      writer.name("size")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
    }    
  }
}
