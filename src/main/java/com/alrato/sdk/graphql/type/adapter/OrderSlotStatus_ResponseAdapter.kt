/*
 * Maps an OrderSlotStatus between a JSON string and the enum type. Reading passes the next string
 * to OrderSlotStatus.safeValueOf, and writing emits the value's rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.OrderSlotStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderSlotStatus_ResponseAdapter : Adapter<OrderSlotStatus> {
  /**
   * The !! makes a null result from nextString fail with NullPointerException here instead of
   * reaching safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderSlotStatus = OrderSlotStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderSlotStatus,
  ) {
    writer.value(value.rawValue)
  }
}
