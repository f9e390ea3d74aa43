/*
 * Writes the fields of the PriceInput input object: a required amount as a JSON number and an
 * optional nullable currencyCode, which is delegated to Currency_ResponseAdapter. fromJson always
 * throws, as the type is only sent.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.PriceInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object PriceInput_InputAdapter : Adapter<PriceInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceInput,
  ) {
    // amount is always written first. For example, amount 2.5 with currencyCode Absent gives
    // "amount":2.5 only, while Present(null) adds "currencyCode": null.
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    if (value.currencyCode is Optional.Present) {
      writer.name("currencyCode")
      Currency_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
