/*
 * Reads and writes SlotDatesFailureType as a JSON string. Input tokens go through
 * SlotDatesFailureType.safeValueOf, and output is the value's rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SlotDatesFailureType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlotDatesFailureType_ResponseAdapter : Adapter<SlotDatesFailureType> {
  /**
   * A null from nextString stops here with NullPointerException because of the !! before the
   * lookup.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotDatesFailureType = SlotDatesFailureType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDatesFailureType,
  ) {
    writer.value(value.rawValue)
  }
}
