/*
 * Writes a SessionInput as the fields of a JSON input object with four optional string keys, in
 * order: username, password, clientId, customerId. Absent values leave out their key, and Present
 * values write the key with the string or null. The caller opens and closes the object.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SessionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionInput_InputAdapter : Adapter<SessionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SessionInput {
    // Reading this type is refused on every call with IllegalStateException; the adapter only
    // writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SessionInput,
  ) {
    // Present(null) writes "username": null, which differs from omitting the key when the value is
    // Absent.
    if (value.username is Optional.Present) {
      writer.name("username")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.username)
    }
    if (value.password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.password)
    }
    if (value.clientId is Optional.Present) {
      writer.name("clientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientId)
    }
    // Example: only customerId Present("c1") writes a single key, "customerId": "c1", and nothing
    // for the other three.
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.customerId)
    }
  }
}
