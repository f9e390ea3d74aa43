/*
 * Converts a GraphQL enum between its JSON string form and SlotDaysFailureType: reading passes the
 * raw string through safeValueOf, and writing emits the value's rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SlotDaysFailureType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlotDaysFailureType_ResponseAdapter : Adapter<SlotDaysFailureType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlotDaysFailureType {
    // The !! makes a JSON null fail here with a NullPointerException before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return SlotDaysFailureType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotDaysFailureType,
  ) {
    writer.value(value.rawValue)
  }
}
