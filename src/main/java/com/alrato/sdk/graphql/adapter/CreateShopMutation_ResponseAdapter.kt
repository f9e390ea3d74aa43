/*
 * Converts the JSON response of the create-shop mutation to and from CreateShopMutation model
 * objects. Data handles the top-level object and hands its single createShop field to CreateShop.
 * CreateShop reads __typename, then rewinds the reader so that the ShopResponse fragment adapter
 * can parse the same object from the start. On the write side, CreateShop emits __typename and
 * then lets the fragment adapter write its own fields into the same object.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.CreateShopMutation
import com.alrato.sdk.graphql.fragment.ShopResponse
import com.alrato.sdk.graphql.fragment.ShopResponseImpl_ResponseAdapter

internal object CreateShopMutation_ResponseAdapter {
  /**
   * @see CreateShopMutation.Data
   */
  internal object Data : Adapter<CreateShopMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createShop")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateShopMutation.Data {
      var _createShop: CreateShopMutation.CreateShop? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what lets CreateShop.fromJson call
          // rewind on it. Any name result other than 0 ends the loop.
          0 -> _createShop = CreateShop.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without createShop leaves the local null, so the !! throws instead of building
      // Data.
      return CreateShopMutation.Data(
        createShop = _createShop!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateShopMutation.Data
    ) {
      writer.name("createShop")
      CreateShop.obj(true).toJson(writer, customScalarAdapters, value.createShop)
    }
  }

  /**
   * @see CreateShopMutation.CreateShop
   */
  internal object CreateShop : Adapter<CreateShopMutation.CreateShop> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateShopMutation.CreateShop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      val shopResponse: ShopResponse = ShopResponseImpl_ResponseAdapter.ShopResponse.fromJson(reader,
          customScalarAdapters)

      // __typename must have appeared before the rewind; if it is absent, the !! throws.
      return CreateShopMutation.CreateShop(
        __typename = __typename!!,
        shopResponse = shopResponse
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateShopMutation.CreateShop
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ShopResponseImpl_ResponseAdapter.ShopResponse.toJson(writer, customScalarAdapters,
          value.shopResponse)
    }
  }
}
