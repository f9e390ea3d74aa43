/*
 * Reads and writes the Hfss fragment, whose only field is the optional Boolean status. fromJson
 * leaves status null when the key is absent. toJson always emits the status key and writes JSON
 * null for a null value.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
object HfssImpl_ResponseAdapter {
  object Hfss : Adapter<com.alrato.sdk.graphql.fragment.Hfss> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Hfss {
      var status: Boolean? = null
      while(true) {
        // Only index 0 is handled, so any other selectName result ends the loop, and a missing
        // status key yields Hfss(status = null).
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
          status = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.Hfss(
        status = status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.Hfss,
    ) {
      writer.name("status")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
