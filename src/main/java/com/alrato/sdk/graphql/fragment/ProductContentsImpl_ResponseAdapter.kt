package com.alrato.sdk.graphql.fragment

import ab.JsonReader
import ab.JsonWriter

import wa.Adapter
import wa.Adapters
import wa.CustomScalarAdapters

internal object ProductContentsImpl_ResponseAdapter {
  object ProductContents : Adapter<com.alrato.sdk.graphql.fragment.ProductContents> {
    /**
     * selectName returns a position in this list, so its order must match the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("cookingStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ProductContents {
      var cookingStatus: String? = null
      // Loops until selectName returns anything but 0. A field that never arrives leaves
      // cookingStatus null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cookingStatus = Adapters.NullableString.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.ProductContents(
        cookingStatus = cookingStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.alrato.sdk.graphql.fragment.ProductContents) {
      // The key is always written, with null when cookingStatus has no value.
      writer.name("cookingStatus")
      Adapters.NullableString.toJson(writer, customScalarAdapters, value.cookingStatus)
    }
  }
}
