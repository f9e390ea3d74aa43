package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.adapter.Currency_ResponseAdapter

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

import java.io.IOException

object TrolleyPriceImpl_ResponseAdapter {
  object TrolleyPrice : b_2<com.alrato.sdk.graphql.fragment.TrolleyPrice> {
    /**
     * Index 0 is amount and index 1 is currencyCode in fromJson. Reordering this list swaps which
     * adapter reads each value.
     */
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.TrolleyPrice {
      var amount: Double? = null
      var currencyCode: com.alrato.sdk.graphql.type.Currency? = null
      // The loop ends on any index other than 0 or 1, leaving an unmatched field null.
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> amount = d_2.c.fromJson(reader, customScalarAdapters)
          1 -> currencyCode =
              d_2.b(Currency_ResponseAdapter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // amount is a non-null Double in TrolleyPrice, so the !! throws when the response has no
      // amount. currencyCode may stay null.
      return com.alrato.sdk.graphql.fragment.TrolleyPrice(
          amount = amount!!,
          currencyCode = currencyCode
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyPrice
    ) {
      writer.g("amount")
      d_2.c.toJson(writer, customScalarAdapters, value.amount)
      writer.g("currencyCode")
      d_2.b(Currency_ResponseAdapter).toJson(writer,
          customScalarAdapters, value.currencyCode)
    }
  }
}
