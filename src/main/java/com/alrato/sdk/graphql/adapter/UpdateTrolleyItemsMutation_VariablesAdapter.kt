/*
 * Serializes UpdateTrolleyItemsMutation's variables: an optional list of trolley items, each
 * written by TrolleyItemInput_InputAdapter, and a required orderId string. fromJson always throws,
 * as the type is input only.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.UpdateTrolleyItemsMutation
import com.alrato.sdk.graphql.type.adapter.TrolleyItemInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object UpdateTrolleyItemsMutation_VariablesAdapter : Adapter<UpdateTrolleyItemsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTrolleyItemsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTrolleyItemsMutation,
  ) {
    if (value.trolleyItemsInput is Optional.Present) {
      writer.name("trolleyItemsInput")
      // The elements are not wrapped in nullable(), so they can't be null, but the list as a whole
      // may be; Present(null) writes "trolleyItemsInput": null.
      TrolleyItemInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.trolleyItemsInput)
    }
    // orderId is written whether or not the list is present, so an Absent list gives just
    // "orderId":"o1".
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
