package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.OrderStatus
import g5.Adapter
import g5.CustomScalarAdapters
import k5.JsonReader
import k5.JsonWriter

object OrderStatus_ResponseAdapter : Adapter<OrderStatus> {
  /**
   * A null token throws at the !!. Any other string goes to safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderStatus = OrderStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderStatus,
  ) {
    // Writes rawValue, the form fromJson reads.
    writer.value(value.rawValue)
  }
}
