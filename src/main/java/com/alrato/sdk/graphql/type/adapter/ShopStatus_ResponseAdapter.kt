/*
 * Serializes ShopStatus as its raw string and parses it back. Parsing resolves the token with
 * ShopStatus.safeValueOf, and writing emits rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.ShopStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShopStatus_ResponseAdapter : Adapter<ShopStatus> {
  /**
   * The !! turns a null from nextString into a NullPointerException before safeValueOf is called.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopStatus
      = ShopStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopStatus,
  ) {
    writer.value(value.rawValue)
  }
}
