/*
 * Converts the ProductSummary fragment to and from JSON for Apollo, reading and writing its single
 * nullable Boolean substitutionsProhibited field.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter

internal object ProductSummaryImpl_ResponseAdapter {
  object ProductSummary : Adapter<com.alrato.sdk.graphql.fragment.ProductSummary> {
    val RESPONSE_NAMES: List<String> = listOf("substitutionsProhibited")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductSummary {
      var substitutionsProhibited: Boolean? = null
      // Reads names until selectName returns anything other than 0; the flag stays null if the key
      // is absent, and a repeated key keeps the last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> substitutionsProhibited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.ProductSummary(
        substitutionsProhibited = substitutionsProhibited
      )
    }

    /**
     * Always writes the key, so a null flag appears as an explicit JSON null rather than being
     * omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.alrato.sdk.graphql.fragment.ProductSummary) {
      writer.name("substitutionsProhibited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.substitutionsProhibited)
    }
  }
}
