/*
 * Writes the one field of the CurrentSlotInput input object, a required customerOrderId string.
 * fromJson always throws, as the type is only sent.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.CurrentSlotInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CurrentSlotInput_InputAdapter : Adapter<CurrentSlotInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentSlotInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentSlotInput,
  ) {
    // No braces are written here; the obj() wrapper in CurrentSlotQuery_VariablesAdapter opens and
    // closes the object around this field.
    writer.name("customerOrderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)
  }
}
