/*
 * Converts a GraphQL enum between its JSON string form and UnitOfMeasurement: reading passes the
 * raw string through safeValueOf, and writing emits the value's rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.UnitOfMeasurement
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UnitOfMeasurement_ResponseAdapter : Adapter<UnitOfMeasurement> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnitOfMeasurement {
    // The !! makes a JSON null fail here with a NullPointerException before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return UnitOfMeasurement.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnitOfMeasurement,
  ) {
    writer.value(value.rawValue)
  }
}
