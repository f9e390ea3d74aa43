/*
 * Converts ShopPrice between JSON and its model. fromJson reads amount as a non-null double and
 * currencyCode through the Currency adapter wrapped as nullable. A missing amount makes
 * construction throw, while a missing currency gives null. toJson writes both fields in the same
 * order.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.adapter.Currency_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.nullable

object ShopPriceImpl_ResponseAdapter {

  object ShopPrice : Adapter<com.alrato.sdk.graphql.fragment.ShopPrice> {
    /**
     * List positions match the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "currencyCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopPrice {
      // amount is nullable here only so that its absence can be seen; the model requires it.
      var amount: Double? = null
      var currencyCode: Currency? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // DoubleAdapter takes no JSON null for amount.
          0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = Currency_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on amount below throws if the JSON had no amount field.
      return com.alrato.sdk.graphql.fragment.ShopPrice(
        amount = amount!!,
        currencyCode = currencyCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopPrice) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      // A null currencyCode is written as JSON null through the nullable wrapper.
      Currency_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
