/*
 * Parses and writes the Quantity fragment, mapping the JSON fields amount and uom onto the data
 * class through the nullable double and string adapters.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object QuantityImpl_ResponseAdapter {
  object Quantity : Adapter<com.alrato.sdk.graphql.fragment.Quantity> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "uom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.Quantity {
      var _amount: Double? = null
      var _uom: String? = null
      while (true) {
        // selectName returns the index of the matched name in RESPONSE_NAMES, so 0 means amount
        // and 1 means uom; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both values are nullable, so a missing field leaves null instead of failing.
      return com.alrato.sdk.graphql.fragment.Quantity(
        amount = _amount,
        uom = _uom
      )
    }

    /**
     * Writes the names in a fixed order, amount then uom, and includes them even when their values
     * are null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Quantity) {
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("uom")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uom)
    }
  }
}
