/*
 * Converts the ProductContents fragment to and from JSON for Apollo, reading and writing its
 * single nullable cookingStatus field.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

internal object ProductContentsImpl_ResponseAdapter {
  object ProductContents : Adapter<com.alrato.sdk.graphql.fragment.ProductContents> {
    val RESPONSE_NAMES: List<String> = listOf("cookingStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductContents {
      var cookingStatus: String? = null
      // Reads names until selectName returns anything other than 0; cookingStatus stays null if
      // the key is absent, and a repeated key keeps the last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cookingStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.ProductContents(
        cookingStatus = cookingStatus
      )
    }

    /**
     * Always writes the key, so a null cookingStatus appears as an explicit JSON null rather than
     * being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.alrato.sdk.graphql.fragment.ProductContents) {
      writer.name("cookingStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cookingStatus)
    }
  }
}
