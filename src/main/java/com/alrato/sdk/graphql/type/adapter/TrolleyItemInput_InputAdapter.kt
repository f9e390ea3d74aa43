package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.TrolleyItemInput
import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import apollo.Input
import json.JsonReader
import json.JsonWriter

object TrolleyItemInput_InputAdapter : Adapter<TrolleyItemInput> {
  /**
   * Input types are only ever serialised, so reading one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrolleyItemInput = throw IllegalStateException("Input type used in output position")

  /**
   * Every field is optional, so an input with nothing present serialises as an empty object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrolleyItemInput,
  ) {
    // Each name is written only inside its presence check, so a name is never left without a
    // value.
    if (value.canSubstitute is Input.Present) {
      writer.name("canSubstitute")
      Adapters.present(Adapters.nullableBoolean).toJson(writer, customScalarAdapters,
          value.canSubstitute)
    }
    if (value.lineNumber is Input.Present) {
      writer.name("lineNumber")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters,
          value.lineNumber)
    }
    if (value.noteToShopper is Input.Present) {
      writer.name("noteToShopper")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters,
          value.noteToShopper)
    }
    if (value.personalisedMessage is Input.Present) {
      writer.name("personalisedMessage")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters,
          value.personalisedMessage)
    }
    if (value.productId is Input.Present) {
      writer.name("productId")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters, value.productId)
    }
    // The nested quantity object is serialised by QuantityInput_InputAdapter.
    if (value.quantity is Input.Present) {
      writer.name("quantity")
      Adapters.present(Adapters.nullable(Adapters.inputObject(QuantityInput_InputAdapter))).toJson(writer,
          customScalarAdapters, value.quantity)
    }
    if (value.recipeId is Input.Present) {
      writer.name("recipeId")
      Adapters.present(Adapters.nullableString).toJson(writer, customScalarAdapters, value.recipeId)
    }
    // reservedQuantity is written as a double and trolleyItemId as an int, so their types must
    // match the schema.
    if (value.reservedQuantity is Input.Present) {
      writer.name("reservedQuantity")
      Adapters.present(Adapters.nullableDouble).toJson(writer, customScalarAdapters,
          value.reservedQuantity)
    }
    if (value.trolleyItemId is Input.Present) {
      writer.name("trolleyItemId")
      Adapters.present(Adapters.nullableInt).toJson(writer, customScalarAdapters,
          value.trolleyItemId)
    }
  }
}
