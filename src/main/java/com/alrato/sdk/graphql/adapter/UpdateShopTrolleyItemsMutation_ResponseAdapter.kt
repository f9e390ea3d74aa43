/*
 * Converts the JSON response of the shop-trolley update mutation to and from its Kotlin data
 * classes. Data reads the single top-level field and passes the nested object to
 * UpdateShopTrolleyItems through obj(true), which buffers that whole object in memory. The
 * buffering is what lets UpdateShopTrolleyItems read __typename, rewind, and hand the same object
 * to the ShopTrolley fragment adapter. Writing follows the same path in reverse, with the
 * fragment's fields written into the same JSON object as __typename.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.UpdateShopTrolleyItemsMutation
import com.alrato.sdk.graphql.fragment.ShopTrolleyImpl_ResponseAdapter

public object UpdateShopTrolleyItemsMutation_ResponseAdapter {
  public object Data : Adapter<UpdateShopTrolleyItemsMutation.Data> {
    /**
     * Order matters: selectName returns the index of the matching key in this list, so branch 0
     * below is updateShopTrolleyItems.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "updateShopTrolleyItems",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateShopTrolleyItemsMutation.Data {
      var _updateShopTrolleyItems: UpdateShopTrolleyItemsMutation.UpdateShopTrolleyItems? = null

      // Keys not in RESPONSE_NAMES are skipped by the reader, and the end of the object returns
      // -1, which exits the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateShopTrolleyItems = UpdateShopTrolleyItems.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without this key leaves the variable null, and the !! then throws
      // NullPointerException.
      return UpdateShopTrolleyItemsMutation.Data(
        updateShopTrolleyItems = _updateShopTrolleyItems!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UpdateShopTrolleyItemsMutation.Data) {
      writer.name("updateShopTrolleyItems")
      UpdateShopTrolleyItems.obj(true).toJson(writer, customScalarAdapters, value.updateShopTrolleyItems)
    }
  }

  public object UpdateShopTrolleyItems :
      Adapter<UpdateShopTrolleyItemsMutation.UpdateShopTrolleyItems> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateShopTrolleyItemsMutation.UpdateShopTrolleyItems {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val shopTrolley = ShopTrolleyImpl_ResponseAdapter.ShopTrolley.fromJson(reader,
          customScalarAdapters)


      // __typename is required, so an object lacking it throws at the !!.
      return UpdateShopTrolleyItemsMutation.UpdateShopTrolleyItems(
        __typename = __typename!!,
        shopTrolley = shopTrolley
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        UpdateShopTrolleyItemsMutation.UpdateShopTrolleyItems) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment: its fields go into the object already opened
      // around __typename, beside it.
      ShopTrolleyImpl_ResponseAdapter.ShopTrolley.toJson(writer, customScalarAdapters, value.shopTrolley)
    }
  }
}
