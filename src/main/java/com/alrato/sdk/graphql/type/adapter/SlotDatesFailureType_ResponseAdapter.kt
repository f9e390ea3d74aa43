package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SlotDatesFailureType
import g5.Adapter
import g5.CustomScalarAdapters
import k5.JsonReader
import k5.JsonWriter

object SlotDatesFailureType_ResponseAdapter : Adapter<SlotDatesFailureType> {
  /**
   * Reads the raw string. A JSON null throws at the !! and never reaches safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotDatesFailureType = SlotDatesFailureType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDatesFailureType,
  ) {
    // Writes rawValue, the same string form fromJson reads.
    writer.value(value.rawValue)
  }
}
