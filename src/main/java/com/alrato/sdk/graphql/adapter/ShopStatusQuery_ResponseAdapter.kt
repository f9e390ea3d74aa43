package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.ShopStatusQuery
import com.alrato.sdk.graphql.fragment.ShopStatusResponseImpl_ResponseAdapter
import g5.b_2
import g5.d_2
import g5.s_2
import java.io.IOException
import k5.f_2
import k5.g_2

public object ShopStatusQuery_ResponseAdapter {
  public object Data : b_2<ShopStatusQuery.Data> {
    /**
     * The branch numbers in fromJson follow this list's order, so reordering it without
     * renumbering them would assign values to the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "getShop"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        ShopStatusQuery.Data {
      // Stays null if the key never appears, and Data is built with that null.
      var getShop: ShopStatusQuery.GetShop? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> getShop = d_2.b(d_2.c(GetShop, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ShopStatusQuery.Data(
        getShop = getShop
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: ShopStatusQuery.Data
    ) {
      writer.g("getShop")
      d_2.b(d_2.c(GetShop, true)).toJson(writer, customScalarAdapters,
          value.getShop)
    }
  }

  public object GetShop : b_2<ShopStatusQuery.GetShop> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        ShopStatusQuery.GetShop {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter can read the same object again
      reader.K()
      val shopStatusResponse = ShopStatusResponseImpl_ResponseAdapter.ShopStatusResponse.fromJson(reader, customScalarAdapters)
      // The !! throws NullPointerException when the object carried no __typename, because GetShop
      // requires it.
      return ShopStatusQuery.GetShop(
        __typename = __typename!!,
        shopStatusResponse = shopStatusResponse
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: ShopStatusQuery.GetShop
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written after __typename in the same object, matching the order
      // fromJson reads them.
      ShopStatusResponseImpl_ResponseAdapter.ShopStatusResponse.toJson(writer,
          customScalarAdapters, value.shopStatusResponse)
    }
  }
}
