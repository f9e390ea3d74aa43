/*
 * Converts the shop query's JSON response to and from its model. Data reads the nullable "getShop"
 * object, and GetShop reads its __typename, then rewinds so that the ExistingShop fragment adapter
 * can read the same fields. Writing mirrors this by putting __typename and then the fragment's
 * fields into a single object.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.GetShopQuery
import com.alrato.sdk.graphql.fragment.ExistingShop
import com.alrato.sdk.graphql.fragment.ExistingShopImpl_ResponseAdapter

public object GetShopQuery_ResponseAdapter {
  public object Data : Adapter<GetShopQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getShop")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetShopQuery.Data {
      var _getShop_0: GetShopQuery.GetShop? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is the buffered wrapper that makes the rewind in GetShop.fromJson possible.
          // If "getShop" is absent or null, Data gets getShop = null.
          0 -> _getShop_0 = GetShop.obj(true)
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetShopQuery.Data(
        getShop = _getShop_0
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetShopQuery.Data,
    ) {
      writer.name("getShop")
      GetShop.obj(true)
          .nullable().toJson(writer, customScalarAdapters, value.getShop)
    }
  }

  public object GetShop : Adapter<GetShopQuery.GetShop> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetShopQuery.GetShop {
      var __typename_0: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_0 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      var shopResult_1:   ExistingShop? = null
      // If __typename was absent, the !! below throws NullPointerException, but only after this
      // fragment read has completed.
      shopResult_1 = ExistingShopImpl_ResponseAdapter.ExistingShop.fromJson(reader,
          customScalarAdapters)
      return GetShopQuery.GetShop(
        __typename = __typename_0!!,
        shopResult_1!!
      )

    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetShopQuery.GetShop,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields into the open object with no name of its own, so the
      // output stays flat rather than nested.
      ExistingShopImpl_ResponseAdapter.ExistingShop.toJson(writer, customScalarAdapters, value.existingShop)
    }
  }
}
