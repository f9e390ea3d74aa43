/*
 * Reads and writes AvailableDate inside a JSON object that is already open, using nullable string
 * adapters for both fields.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

public object AvailableDateImpl_ResponseAdapter {
  public object AvailableDate : Adapter<com.alrato.sdk.graphql.fragment.AvailableDate> {
    /**
     * The indices here drive the when branches below: 0 is startDate and 1 is endDate.
     */
    public val RESPONSE_NAMES: List<String> = listOf("startDate", "endDate")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.alrato.sdk.graphql.fragment.AvailableDate {
      var startDate: String? = null
      var endDate: String? = null
      // The loop runs until selectName returns anything but 0 or 1. An absent field leaves its
      // variable null, so a response with only startDate yields endDate = null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.AvailableDate(
        startDate = startDate,
        endDate = endDate,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.AvailableDate,
    ) {
      // Both names are written even when their values are null, in the same order as
      // RESPONSE_NAMES.
      writer.name("startDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    }
  }
}
