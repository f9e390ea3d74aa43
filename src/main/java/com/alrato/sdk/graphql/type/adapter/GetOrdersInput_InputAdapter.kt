/*
 * Serializes a GetOrdersInput, whose four fields are all Optional, into JSON object fields,
 * writing each only when Present, so with every field Absent it writes nothing. The statuses list
 * reuses OrderStatus_ResponseAdapter for its elements, and reading the type throws.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.type.GetOrdersInput

// Writes only the optional fields that are present; reading an input type is not supported.
object GetOrdersInput_InputAdapter : Adapter<GetOrdersInput> {
  /**
   * Always throws, because input types are never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrdersInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrdersInput) {
    // size and start are sent as JSON numbers with no bounds check here.
    if (value.size is Optional.Present) {
      writer.name("size")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
    }    
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sortBy)
    }    
    if (value.start is Optional.Present) {
      writer.name("start")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.start)
    }    
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      // Read the chain inside out: each element may be null, the list itself may be null, and
      // present() unwraps the Optional. So Present(null) writes "statuses":null,
      // Present(emptyList()) writes [], and Present(listOf(null)) writes [null].
      OrderStatus_ResponseAdapter.nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.statuses)
    }    
  }
}
