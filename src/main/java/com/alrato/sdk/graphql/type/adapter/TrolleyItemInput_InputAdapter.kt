/*
 * Serialises a TrolleyItemInput as the fields of a GraphQL input object, and only in the writing
 * direction. Every field is Optional, so each one is emitted only when Present: an Absent field is
 * omitted entirely, while Present(null) sends an explicit null. An item whose fields are all
 * Absent therefore writes no pairs at all. The nested quantity is delegated to
 * QuantityInput_InputAdapter.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.TrolleyItemInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object TrolleyItemInput_InputAdapter : Adapter<TrolleyItemInput> {
  /**
   * Decoding is rejected because this type is only written into requests.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrolleyItemInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrolleyItemInput,
  ) {
    // The name is written inside the same check as its value, so an Absent field leaves neither a
    // key nor a value behind.
    if (value.canSubstitute is Optional.Present) {
      writer.name("canSubstitute")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.canSubstitute)
    }
    if (value.lineNumber is Optional.Present) {
      writer.name("lineNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lineNumber)
    }
    if (value.noteToShopper is Optional.Present) {
      writer.name("noteToShopper")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.noteToShopper)
    }
    if (value.personalisedMessage is Optional.Present) {
      writer.name("personalisedMessage")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.personalisedMessage)
    }
    if (value.productId is Optional.Present) {
      writer.name("productId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productId)
    }
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      // obj() wraps QuantityInput_InputAdapter's field writes in beginObject/endObject, which
      // gives a nested {"quantity":{...}}; nullable() lets Present(null) write a plain null
      // instead.
      QuantityInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.quantity)
    }
    if (value.recipeId is Optional.Present) {
      writer.name("recipeId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.recipeId)
    }
    if (value.reservedQuantity is Optional.Present) {
      writer.name("reservedQuantity")
      // reservedQuantity goes out as a JSON number that may have a fraction, unlike trolleyItemId,
      // which is written as an integer.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.reservedQuantity)
    }
    if (value.trolleyItemId is Optional.Present) {
      writer.name("trolleyItemId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.trolleyItemId)
    }
  }
}
