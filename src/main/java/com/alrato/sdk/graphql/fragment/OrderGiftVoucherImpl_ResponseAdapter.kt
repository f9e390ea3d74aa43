/*
 * Converts OrderGiftVoucher fragments to and from JSON with Apollo adapters. The outer adapter
 * reads fields by name and hands the nested value object to the Value adapter. Value reads
 * __typename, then rewinds the reader so the Price fragment adapter parses the same object into
 * price. Writing follows the same order.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object OrderGiftVoucherImpl_ResponseAdapter {
  object OrderGiftVoucher : Adapter<com.alrato.sdk.graphql.fragment.OrderGiftVoucher> {
    /**
     * selectName returns the index of the matching key in this list, so positions 0 to 2 must
     * match the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("serialNumber", "status", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderGiftVoucher {
      var serialNumber: String? = null
      var status: String? = null
      var value: com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value? = null
      // Keys are read in any order until selectName returns an index outside 0 to 2, which ends
      // the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> serialNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) wraps the adapter for a nested JSON object in buffered mode, which the
          // rewind inside Value relies on.
          2 -> value = Value.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // serialNumber and value are required, so a missing key makes the !! throw; status may stay
      // null.
      return com.alrato.sdk.graphql.fragment.OrderGiftVoucher(
        serialNumber = serialNumber!!,
        status = status,
        value = value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderGiftVoucher) {
      writer.name("serialNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.serialNumber)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("value")
      Value.obj(true).toJson(writer, customScalarAdapters, value.value)
    }
  }

  object Value : Adapter<com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value> {
    /**
     * Only __typename is read here; the price fields are left for the Price adapter after the
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the price fragment adapter reads the same object again
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderGiftVoucher.Value) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The price fields are written into the same object right after __typename, with no key of
      // their own, so the fragment is flattened.
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }
}
