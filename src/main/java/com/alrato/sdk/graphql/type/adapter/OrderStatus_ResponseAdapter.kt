/*
 * Reads and writes OrderStatus as a bare JSON string. fromJson hands the token to
 * OrderStatus.safeValueOf, and toJson writes rawValue, so both directions use the raw string.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.OrderStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderStatus_ResponseAdapter : Adapter<OrderStatus> {
  /**
   * !! rejects a null string with NullPointerException before the lookup.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderStatus = OrderStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderStatus,
  ) {
    writer.value(value.rawValue)
  }
}
