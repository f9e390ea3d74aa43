/*
 * Writes the fields of the ShopTrolleyItemInput input object: a required integer itemId and a
 * required quantity nested as its own JSON object. fromJson always throws, since the type is input
 * only.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.ShopTrolleyItemInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

object ShopTrolleyItemInput_InputAdapter : Adapter<ShopTrolleyItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShopTrolleyItemInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopTrolleyItemInput,
  ) {
    writer.name("itemId")
    IntAdapter.toJson(writer, customScalarAdapters, value.itemId)
    writer.name("quantity")
    // obj() adds the braces that QuantityInput_InputAdapter doesn't write, e.g.
    // "quantity":{"amount":2.0,"uom":"u"}. quantity is not wrapped in nullable() here.
    QuantityInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.quantity)
  }
}
