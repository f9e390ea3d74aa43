/*
 * Writes the fields of the Notice input object: two optional nullable strings, title and version,
 * each written only when Present. fromJson always throws, since the type is input only.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.Notice
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present

object Notice_InputAdapter : Adapter<Notice> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Notice = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Notice,
  ) {
    // For title Present("t") and version Absent, the output is "title":"t" alone. Present(null)
    // writes a JSON null, and with both fields Absent nothing is written.
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.version is Optional.Present) {
      writer.name("version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
  }
}
