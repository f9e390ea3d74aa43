/*
 * Converts an OrderLineStatus to and from its raw JSON string. fromJson reads one string token and
 * maps it through OrderLineStatus.safeValueOf. toJson writes rawValue back as a JSON string.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.OrderLineStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderLineStatus_ResponseAdapter : Adapter<OrderLineStatus> {
  /**
   * If nextString returns null, the !! throws NullPointerException rather than passing null to
   * safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderLineStatus = OrderLineStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderLineStatus,
  ) {
    writer.value(value.rawValue)
  }
}
