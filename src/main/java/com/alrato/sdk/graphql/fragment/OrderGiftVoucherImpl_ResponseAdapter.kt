package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object OrderGiftVoucherImpl_ResponseAdapter {
  object OrderGiftVoucher : b_2<com.alrato.sdk.graphql.fragment.OrderGiftVoucher> {
    /**
     * Positions here must match the when branches 0–2 in fromJson; reordering would mislabel
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("serialNumber", "status", "value")

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.OrderGiftVoucher {
      var serialNumber: String? = null
      var status: String? = null
      var value: com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value? = null
      // The loop ends at the first result outside 0–2; fields never matched stay null.
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> serialNumber = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> status = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> value = d_2.c(Value, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing serialNumber or value throws NullPointerException here; only status may stay
      // null.
      return com.alrato.sdk.graphql.fragment.OrderGiftVoucher(
        serialNumber = serialNumber!!,
        status = status,
        value = value!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.OrderGiftVoucher) {
      writer.g("serialNumber")
      d_2.a.toJson(writer, customScalarAdapters, value.serialNumber)
      writer.g("status")
      d_2.i.toJson(writer, customScalarAdapters, value.status)
      writer.g("value")
      d_2.c(Value, true).toJson(writer, customScalarAdapters, value.value)
    }
  }

  object Value : b_2<com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value> {
    /**
     * Only __typename is listed; PriceImpl_ResponseAdapter reads the price fields from the same
     * object.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the price fragment adapter reads the same object again
      reader.K()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // Price fields go into this same object with no key of their own, matching how fromJson
      // reads them.
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }
}
