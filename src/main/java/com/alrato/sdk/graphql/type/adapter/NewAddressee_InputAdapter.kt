/*
 * Writes a NewAddressee as JSON input fields: contactNumber, firstName, lastName and title, each a
 * nullable string wrapped in Optional. An Absent field is skipped and a Present one writes its key
 * and value. The output therefore keeps that fixed order but may hold any subset of the four keys.
 * No braces are written here; NewAddress_InputAdapter supplies them through obj() when nesting an
 * addressee.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.NewAddressee
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NewAddressee_InputAdapter : Adapter<NewAddressee> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NewAddressee {
    // Always fails with IllegalStateException, since this type is only ever written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewAddressee,
  ) {
    // Example: contactNumber Present("abc") with the rest Absent writes only "contactNumber":
    // "abc".
    if (value.contactNumber is Optional.Present) {
      writer.name("contactNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.contactNumber)
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lastName)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.title)
    }
  }
}
