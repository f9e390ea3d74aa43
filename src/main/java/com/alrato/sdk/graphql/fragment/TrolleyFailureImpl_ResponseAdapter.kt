/*
 * Reads and writes the message/type value as JSON with Apollo's streaming reader and writer. The
 * read loop stores each matched field and builds the result after the loop breaks. The write path
 * emits both keys in list order. The caller must open and close the surrounding JSON object for
 * both methods.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object TrolleyFailureImpl_ResponseAdapter {
  object TrolleyFailure : Adapter<com.alrato.sdk.graphql.fragment.TrolleyFailure> {
    /**
     * selectName returns an index into this list. Index 0 fills message and index 1 fills type, so
     * the order here must match the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("message", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyFailure {
      var _message: String? = null
      var _type: String? = null

      // Reads known fields until no further name matches
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyFailure(
        message = _message,
        type = _type,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.TrolleyFailure) {
      // Both keys are written even when their value is null, so the output always carries
      // "message" and "type".
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
