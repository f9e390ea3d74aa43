/*
 * Converts ShopQuantity between JSON and its model. Both amount and uom are read with nullable
 * adapters, so missing or null fields give null rather than an error. toJson writes both names in
 * the same order and leaves opening and closing the object to the caller.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object ShopQuantityImpl_ResponseAdapter {

  object ShopQuantity : Adapter<com.alrato.sdk.graphql.fragment.ShopQuantity> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "uom"
    )

    /**
     * Branch numbers follow RESPONSE_NAMES order: 0 is amount and 1 is uom; names not in that list
     * are skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopQuantity {
      var amount: Double? = null
      var uom: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> uom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.alrato.sdk.graphql.fragment.ShopQuantity(
        amount = amount,
        uom = uom
      )
    }

    /**
     * Writes both fields even when null, so the output has both keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopQuantity) {
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("uom")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uom)
    }
  }
}
