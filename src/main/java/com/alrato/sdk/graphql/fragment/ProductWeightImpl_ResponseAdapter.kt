/*
 * Converts the ProductWeight fragment to and from JSON, reading and writing its single uoms field
 * as a nullable list of nullable UnitOfMeasurement values through one composed adapter.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.alrato.sdk.graphql.type.UnitOfMeasurement
import com.alrato.sdk.graphql.type.adapter.UnitOfMeasurement_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ProductWeightImpl_ResponseAdapter {
  object ProductWeight : Adapter<com.alrato.sdk.graphql.fragment.ProductWeight> {
    val RESPONSE_NAMES: List<String> = listOf("uoms")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductWeight {
      // Stays null when no uoms field is read before the loop breaks.
      var _uoms: List<UnitOfMeasurement?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the adapter chain from the inside out: each element may be null, list() wraps the
          // elements, and the outer nullable() lets the whole field be null.
          0 -> _uoms = UnitOfMeasurement_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.ProductWeight(
        uoms = _uoms
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ProductWeight) {
      writer.name("uoms")
      UnitOfMeasurement_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.uoms)
    }
  }
}
