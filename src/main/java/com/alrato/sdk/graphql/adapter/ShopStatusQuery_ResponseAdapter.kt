/*
 * Converts the shop-status GraphQL response between JSON and ShopStatusQuery model objects. Data
 * reads the single getShop field and hands its object to GetShop. GetShop reads __typename,
 * rewinds, and lets the ShopStatusResponse fragment adapter read the same object a second time.
 * Writing follows the same path, so the typename and the fragment's fields end up in one JSON
 * object.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.ShopStatusQuery
import com.alrato.sdk.graphql.fragment.ShopStatusResponseImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ShopStatusQuery_ResponseAdapter {
  public object Data : Adapter<ShopStatusQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "getShop"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShopStatusQuery.Data {
      var getShop: ShopStatusQuery.GetShop? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the getShop object so that GetShop.fromJson can rewind and read it
          // again; an absent or null getShop leaves the field null.
          0 -> getShop = GetShop.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShopStatusQuery.Data(
        getShop = getShop
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShopStatusQuery.Data
    ) {
      writer.name("getShop")
      GetShop.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.getShop)
    }
  }

  public object GetShop : Adapter<ShopStatusQuery.GetShop> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShopStatusQuery.GetShop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter can read the same object again
      reader.rewind()
      val shopStatusResponse = ShopStatusResponseImpl_ResponseAdapter.ShopStatusResponse.fromJson(reader, customScalarAdapters)
      // The !! makes a response without __typename fail with a NullPointerException instead of
      // building a GetShop.
      return ShopStatusQuery.GetShop(
        __typename = __typename!!,
        shopStatusResponse = shopStatusResponse
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShopStatusQuery.GetShop
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no beginObject here because the obj wrapper used by Data opens and closes the
      // object, so the fragment's fields are written into the same object as __typename.
      ShopStatusResponseImpl_ResponseAdapter.ShopStatusResponse.toJson(writer,
          customScalarAdapters, value.shopStatusResponse)
    }
  }
}
