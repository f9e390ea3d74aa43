/*
 * Writes a NewAddress as the fields of a JSON input object, one key per property in a fixed order
 * from line1 to suggestionId. Every property is optional. An Absent value leaves its key out,
 * while a Present value writes the key with a string or null. For addressee, a Present value
 * writes a nested object through NewAddressee_InputAdapter. Reading is unsupported and throws. An
 * address with every field Absent writes no keys, so the caller's object comes out as {}.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.NewAddress
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NewAddress_InputAdapter : Adapter<NewAddress> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewAddress
      {
    // Parsing this input type is refused on every call with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewAddress,
  ) {
    // name() is called only inside the check, so Absent emits neither key nor value. Present(null)
    // emits "line1": null, which GraphQL input treats differently from an omitted field.
    if (value.line1 is Optional.Present) {
      writer.name("line1")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.line1)
    }
    if (value.line2 is Optional.Present) {
      writer.name("line2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.line2)
    }
    if (value.line3 is Optional.Present) {
      writer.name("line3")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.line3)
    }
    if (value.town is Optional.Present) {
      writer.name("town")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.town)
    }
    if (value.region is Optional.Present) {
      writer.name("region")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.region)
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.country)
    }
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.postalCode)
    }
    if (value.addressee is Optional.Present) {
      writer.name("addressee")
      // obj() opens and closes a nested object around NewAddressee_InputAdapter, which itself
      // writes only fields. nullable() lets Present(null) write a plain null instead of an object.
      NewAddressee_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.addressee)
    }
    if (value.addressStatus is Optional.Present) {
      writer.name("addressStatus")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.addressStatus)
    }
    // This is the last optional key; no endObject follows, so the enclosing object is closed by
    // whoever opened it.
    if (value.suggestionId is Optional.Present) {
      writer.name("suggestionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.suggestionId)
    }
  }
}
