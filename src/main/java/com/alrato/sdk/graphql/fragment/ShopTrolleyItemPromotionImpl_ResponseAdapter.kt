/*
 * Converts between JSON and the promotion data class in both directions. fromJson matches each key
 * against RESPONSE_NAMES by index and keeps its value in a local variable. It stops at the first
 * non-matching result and then builds the object. toJson writes the three fields in a fixed order,
 * using the nullable string adapter and the status adapter wrapped with nullable().
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotionStatus
import com.alrato.sdk.graphql.type.adapter.ShopTrolleyItemPromotionStatus_ResponseAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable

object ShopTrolleyItemPromotionImpl_ResponseAdapter {

  object ShopTrolleyItemPromotion : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolleyItemPromotion> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolleyItemPromotion {
      // Each field starts as null, so a key missing from the JSON yields a null property rather
      // than an error.
      var _promotionId: String? = null
      var _promotionDescription: String? = null
      var _promotionStatus: ShopTrolleyItemPromotionStatus? = null
      while (true) {
        // The index from selectName must line up with the order of RESPONSE_NAMES for branches 0
        // to 2; any other index exits the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _promotionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _promotionDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _promotionStatus = ShopTrolleyItemPromotionStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.ShopTrolleyItemPromotion(
        promotionId = _promotionId,
        promotionDescription = _promotionDescription,
        promotionStatus = _promotionStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolleyItemPromotion) {
      // No beginObject or endObject is written here, so the caller supplies the enclosing object.
      writer.name("promotionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionId)
      writer.name("promotionDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionDescription)
      writer.name("promotionStatus")
      ShopTrolleyItemPromotionStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.promotionStatus)
    }

    val RESPONSE_NAMES: List<String> = listOf("promotionId", "promotionDescription", "promotionStatus")
  }
}
