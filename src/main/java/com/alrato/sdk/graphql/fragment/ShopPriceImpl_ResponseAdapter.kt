package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.adapter.Currency_ResponseAdapter
import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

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
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> amount = d_2.c.fromJson(reader, customScalarAdapters)
          // The Currency_ResponseAdapter wrapping here matches toJson, so a currency round-trips
          // through the same chain.
          1 -> currencyCode = d_2.b(Currency_ResponseAdapter).fromJson(reader, customScalarAdapters)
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
      writer.g("amount")
      d_2.c.toJson(writer, customScalarAdapters, value.amount)
      writer.g("currencyCode")
      d_2.b(Currency_ResponseAdapter).toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
