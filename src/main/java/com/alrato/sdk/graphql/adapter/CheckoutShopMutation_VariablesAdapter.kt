/*
 * Serializes the two required variables of CheckoutShopMutation, shopId and scoId, as JSON string
 * fields in the order shown. Parsing is rejected because the variables are only ever sent.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.CheckoutShopMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CheckoutShopMutation_VariablesAdapter : Adapter<CheckoutShopMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutShopMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckoutShopMutation,
  ) {
    // For example, shopId "s1" and scoId "c2" come out as "shopId":"s1","scoId":"c2".
    writer.name("shopId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("scoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.scoId)
  }
}
