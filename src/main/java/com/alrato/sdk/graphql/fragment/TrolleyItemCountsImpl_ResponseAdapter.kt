/*
 * Reads and writes the three nullable conflict counts as JSON fields with Apollo's streaming
 * reader and writer. fromJson collects each count as its name turns up, and toJson writes the same
 * three names back in a fixed order.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import java.io.IOException
import com.apollographql.apollo3.api.NullableIntAdapter

object TrolleyItemCountsImpl_ResponseAdapter {
  object TrolleyItemCounts : Adapter<com.alrato.sdk.graphql.fragment.TrolleyItemCounts> {
    val RESPONSE_NAMES: List<String> = listOf("hardConflicts", "noConflicts", "softConflicts")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyItemCounts {
      var hardConflicts: Int? = null
      var noConflicts: Int? = null
      var softConflicts: Int? = null
      // selectName gives the index of the next field found in RESPONSE_NAMES, and any other result
      // ends the loop. Keys may arrive in any order, and a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hardConflicts = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> noConflicts = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> softConflicts = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyItemCounts(
          hardConflicts = hardConflicts,
          noConflicts = noConflicts,
          softConflicts = softConflicts
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyItemCounts
    ) {
      // No beginObject or endObject is written here, so the writer must already be inside an
      // object. A null count is written as JSON null rather than skipped.
      writer.name("hardConflicts")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.hardConflicts)
      writer.name("noConflicts")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.noConflicts)
      writer.name("softConflicts")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.softConflicts)
    }
  }
}
