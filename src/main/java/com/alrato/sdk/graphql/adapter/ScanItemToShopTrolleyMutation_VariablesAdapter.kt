/*
 * Serializes ScanItemToShopTrolleyMutation's variables. shopId and ean are required strings
 * written every time, and operationId is an optional nullable string written only when present.
 * fromJson always throws, as the type is input only.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.ScanItemToShopTrolleyMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present

object ScanItemToShopTrolleyMutation_VariablesAdapter : Adapter<ScanItemToShopTrolleyMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScanItemToShopTrolleyMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanItemToShopTrolleyMutation,
  ) {
    // The two required keys come first, in this order, before the optional one.
    writer.name("shopId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("ean")
    StringAdapter.toJson(writer, customScalarAdapters, value.ean)
    // With operationId Absent only two keys are written, e.g. "shopId":"s1","ean":"e1".
    // Present(null) adds "operationId": null.
    if (value.operationId is Optional.Present) {
      writer.name("operationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.operationId)
    }
  }
}
