package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.SessionInput
import g5.Adapter
import g5.CustomScalarAdapters
import g5.NullableStringAdapter
import g5.Optional
import g5.present
import k5.JsonReader
import k5.JsonWriter

/**
 * Writes bare fields. An enclosing obj() wrapper supplies the braces.
 */
object SessionInput_InputAdapter : Adapter<SessionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SessionInput {
    // Input-only type, so reading it back is rejected.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SessionInput,
  ) {
    // Only Present fields are sent. Absent omits the key and Present(null) sends null, for each of
    // the four fields.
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
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.customerId)
    }
  }
}
