/*
 * Writes the fields of the ChannelConsent input object: two optional nullable booleans, SMS and
 * EMAIL, each left out when Absent. fromJson always throws, since the type is only sent.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.ChannelConsent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present

object ChannelConsent_InputAdapter : Adapter<ChannelConsent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelConsent = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelConsent,
  ) {
    // With SMS Present(true) and EMAIL Absent, only "SMS":true is written. With both Absent
    // nothing is written at all, and Present(null) writes a JSON null.
    if (value.SMS is Optional.Present) {
      writer.name("SMS")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.SMS)
    }
    if (value.EMAIL is Optional.Present) {
      writer.name("EMAIL")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.EMAIL)
    }
  }
}
