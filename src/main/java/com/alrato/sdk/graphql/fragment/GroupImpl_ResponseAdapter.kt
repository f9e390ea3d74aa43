/*
 * Reads and writes the Group fragment, whose only field is the optional name. fromJson fills name
 * only if the key appears and otherwise leaves it null. toJson always writes the name key, as JSON
 * null when the value is null.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
object GroupImpl_ResponseAdapter {
  object Group : Adapter<com.alrato.sdk.graphql.fragment.Group> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Group {
      var name: String? = null
      // Any selectName result other than 0 ends the loop, and a missing name key is not an error.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
          name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.Group(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.Group,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
