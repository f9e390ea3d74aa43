/*
 * Serializes the optional getPendingOrdersInput variable of GetPendingOrdersQuery for a request.
 * It reuses GetOrdersInput_InputAdapter, the same input adapter the previous-orders query uses,
 * for the nested object. fromJson always throws, since the type is only sent.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.type.adapter.GetOrdersInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object GetPendingOrdersQuery_VariablesAdapter : Adapter<GetPendingOrdersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPendingOrdersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPendingOrdersQuery,
  ) {
    // Absent omits the key, and Present(null) writes a JSON null. A present value is written by
    // obj() as a nested object between braces.
    if (value.getPendingOrdersInput is Optional.Present) {
      writer.name("getPendingOrdersInput")
      GetOrdersInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.getPendingOrdersInput)
    }
  }
}
