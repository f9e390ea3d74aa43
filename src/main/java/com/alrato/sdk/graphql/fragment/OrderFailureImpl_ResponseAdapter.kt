/*
 * Reads and writes an OrderFailure as a JSON object with the keys "type" and "message". fromJson
 * loops over names, sending index 0 to type and 1 to message, and stops when selectName gives any
 * other value. A missing key leaves that field null, so an empty object yields OrderFailure(null,
 * null). toJson writes both keys, nulls included, and like fromJson leaves opening and closing the
 * object to the caller.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OrderFailureImpl_ResponseAdapter {
  public object OrderFailure : Adapter<com.alrato.sdk.graphql.fragment.OrderFailure> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "type",
    "message"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderFailure {
      var _type: String? = null
      var _message: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.alrato.sdk.graphql.fragment.OrderFailure(
        type = _type,
        message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderFailure,
    ) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
