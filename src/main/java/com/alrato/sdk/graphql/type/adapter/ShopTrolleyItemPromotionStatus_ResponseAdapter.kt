/*
 * Carries ShopTrolleyItemPromotionStatus as a plain JSON string in both directions. fromJson reads
 * the next string and looks it up with ShopTrolleyItemPromotionStatus.safeValueOf. toJson writes
 * the value's rawValue.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShopTrolleyItemPromotionStatus_ResponseAdapter : Adapter<ShopTrolleyItemPromotionStatus> {
  /**
   * !! fails fast with NullPointerException when nextString returns null, so safeValueOf only ever
   * receives a string.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShopTrolleyItemPromotionStatus = ShopTrolleyItemPromotionStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopTrolleyItemPromotionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
