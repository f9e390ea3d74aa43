/*
 * Serializes the mutation's variables as named JSON fields for the request, writing into an object
 * the caller has already opened. Reading variables back is never supported, so fromJson only
 * throws.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.UpdateShopTrolleyItemsMutation
import com.alrato.sdk.graphql.type.adapter.ShopTrolleyItemInput_InputAdapter

public object UpdateShopTrolleyItemsMutation_VariablesAdapter :
    Adapter<UpdateShopTrolleyItemsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateShopTrolleyItemsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      UpdateShopTrolleyItemsMutation) {
    writer.name("shopId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("item")
    // The item input becomes a nested object through its own input adapter, and obj() adds the
    // surrounding braces.
    ShopTrolleyItemInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)

    // Optional separates absent from null: Absent writes no operationId key at all, Present(null)
    // writes operationId: null, and Present("x") writes the string.
    if (value.operationId is Optional.Present) {
      writer.name("operationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.operationId)
    }
  }
}
