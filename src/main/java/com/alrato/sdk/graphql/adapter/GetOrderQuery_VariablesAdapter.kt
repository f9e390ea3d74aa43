/*
 * Serializes GetOrderQuery's single optional variable, customerOrderId, as a nullable JSON string.
 * fromJson always throws, because the variables are only written.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetOrderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present

object GetOrderQuery_VariablesAdapter : Adapter<GetOrderQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetOrderQuery,
  ) {
    // There are three cases: Absent writes nothing, Present(null) writes "customerOrderId": null,
    // and Present("o1") writes "customerOrderId":"o1".
    if (value.customerOrderId is Optional.Present) {
      writer.name("customerOrderId")
      // present() takes the value out of Optional.Present before NullableStringAdapter writes it.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customerOrderId)
    }
  }
}
