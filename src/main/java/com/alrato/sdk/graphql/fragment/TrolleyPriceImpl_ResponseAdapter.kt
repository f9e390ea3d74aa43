/*
 * Maps the trolley price to and from JSON: a required amount and an optional currency code.
 * fromJson gathers both fields in any order and then builds the value, while toJson writes them
 * back under the same names. TrolleyItem's TotalPrice adapter calls both methods inside its own
 * object.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.adapter.Currency_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import java.io.IOException
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.nullable

object TrolleyPriceImpl_ResponseAdapter {
  object TrolleyPrice : Adapter<com.alrato.sdk.graphql.fragment.TrolleyPrice> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyPrice {
      // amount is required: if the key is missing, !! throws NullPointerException when the value
      // is built. DoubleAdapter is not wrapped in nullable(), so a JSON null is not turned into
      // null.
      var amount: Double? = null
      var currencyCode: com.alrato.sdk.graphql.type.Currency? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null currencyCode, and any other value goes to
          // Currency_ResponseAdapter.
          1 -> currencyCode =
              Currency_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyPrice(
          amount = amount!!,
          currencyCode = currencyCode
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyPrice
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      Currency_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.currencyCode)
    }
  }
}
