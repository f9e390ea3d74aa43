/*
 * Writes the fields of the QuantityInput input object: an optional nullable amount number and an
 * optional nullable uom string, each written only when Present. fromJson always throws, since the
 * type is input only.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.QuantityInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present

object QuantityInput_InputAdapter : Adapter<QuantityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QuantityInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuantityInput,
  ) {
    // With both fields Absent nothing is written, which the obj() wrapper in
    // ShopTrolleyItemInput_InputAdapter turns into an empty {}. An amount of 2.0 with uom Absent
    // gives "amount":2.0.
    if (value.amount is Optional.Present) {
      writer.name("amount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.amount)
    }
    if (value.uom is Optional.Present) {
      writer.name("uom")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.uom)
    }
  }
}
