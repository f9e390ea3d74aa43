package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object ShopQuantityImpl_ResponseAdapter {

  object ShopQuantity : b_2<com.alrato.sdk.graphql.fragment.ShopQuantity> {
    val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "uom"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.ShopQuantity {
      var amount: Double? = null
      var uom: String? = null

      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          // This amount uses a different adapter from ShopPrice.amount. toJson must use the same
          // one.
          0 -> amount = d_2.j.fromJson(reader, customScalarAdapters)
          1 -> uom = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required here, so missing keys simply leave nulls and nothing throws.
      return com.alrato.sdk.graphql.fragment.ShopQuantity(
        amount = amount,
        uom = uom
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.ShopQuantity) {
      writer.g("amount")
      d_2.j.toJson(writer, customScalarAdapters, value.amount)
      writer.g("uom")
      d_2.i.toJson(writer, customScalarAdapters, value.uom)
    }
  }
}
