/*
 * Serializes GetPreviousOrdersQuery's optional getPreviousOrdersInput variable. Its contents go
 * through GetOrdersInput_InputAdapter, so a change to that adapter also changes the pending-orders
 * request. Reading is unsupported, as fromJson always throws.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.type.adapter.GetOrdersInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object GetPreviousOrdersQuery_VariablesAdapter : Adapter<GetPreviousOrdersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPreviousOrdersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPreviousOrdersQuery,
  ) {
    // Only Optional.Present writes the key. Inside it, null becomes a JSON null and a value
    // becomes a nested object.
    if (value.getPreviousOrdersInput is Optional.Present) {
      writer.name("getPreviousOrdersInput")
      GetOrdersInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.getPreviousOrdersInput)
    }
  }
}
