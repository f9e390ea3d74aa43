/*
 * Converts the date/type value to and from JSON through Apollo's streaming reader and writer.
 * fromJson gathers each recognised field into a local variable and builds the value once the loop
 * ends. toJson emits both fields in a fixed order. Neither method opens or closes the JSON object,
 * so the caller must place the reader inside it and wrap the writer's output.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object SlotOptionDatesTypeImpl_ResponseAdapter {
  object SlotOptionDatesType : Adapter<com.alrato.sdk.graphql.fragment.SlotOptionDatesType> {
    /**
     * A name's position in this list is the index that selectName returns. Index 0 must stay
     * "date" and index 1 "type", or the two fields would be swapped.
     */
    val RESPONSE_NAMES: List<String> = listOf("date", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.SlotOptionDatesType {
      var _date: String? = null
      var _type: String? = null

      // Reads known fields until no further name matches
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If a field appears twice, the later value wins. A field that never appears stays null.
          0 -> _date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.SlotOptionDatesType(
        date = _date,
        type = _type,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.SlotOptionDatesType) {
      writer.name("date")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
