/*
 * Serializes GetShopQuery's one required variable, shopId, as a JSON string field, e.g.
 * "shopId":"s1". fromJson always throws, because the variables are only written into a request.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetShopQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GetShopQuery_VariablesAdapter : Adapter<GetShopQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetShopQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetShopQuery,
  ) {
    // shopId is not Optional, so the key is written on every call.
    writer.name("shopId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
