package com.alrato.sdk.graphql.fragment

import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object QuantityImpl_ResponseAdapter {
  object Quantity : Adapter<com.alrato.sdk.graphql.fragment.Quantity> {
    /**
     * selectName returns an index into this list, so the order must match the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("amount", "uom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.Quantity {
      var _amount: Double? = null
      var _uom: String? = null
      // Any result other than 0 or 1 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uom = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.Quantity(
        amount = _amount,
        uom = _uom
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Quantity) {
      // Both keys are always written, with null values written as JSON null.
      writer.name("amount")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("uom")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.uom)
    }
  }
}
