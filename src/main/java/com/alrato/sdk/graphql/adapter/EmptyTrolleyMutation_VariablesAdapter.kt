/*
 * Serializes EmptyTrolleyMutation's one required variable, orderId, as a JSON string field. The
 * object is never parsed, so fromJson always throws.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.EmptyTrolleyMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object EmptyTrolleyMutation_VariablesAdapter : Adapter<EmptyTrolleyMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmptyTrolleyMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmptyTrolleyMutation,
  ) {
    // Only a name and a value are written here, so the writer must already be inside an open JSON
    // object, e.g. "orderId":"o1".
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
