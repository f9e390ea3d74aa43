package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.adapter.Currency_ResponseAdapter
import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.CustomScalarAdapters as s_2
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.nullable

object ShopPriceImpl_ResponseAdapter {

  object ShopPrice : b_2<com.alrato.sdk.graphql.fragment.ShopPrice> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "currencyCode"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.ShopPrice {
      var amount: Double? = null
      var currencyCode: Currency? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The Currency_ResponseAdapter wrapping here matches toJson, so a currency round-trips
          // through the same chain.
          1 -> currencyCode = Currency_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // amount!! throws a NullPointerException when the response had no amount key. A missing
      // currencyCode just stays null.
      return com.alrato.sdk.graphql.fragment.ShopPrice(
        amount = amount!!,
        currencyCode = currencyCode
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.ShopPrice) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      Currency_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
