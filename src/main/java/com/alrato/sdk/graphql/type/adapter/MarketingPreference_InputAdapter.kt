/*
 * Serializes a MarketingPreference into the fields of a JSON object sent as GraphQL input; reading
 * one back is refused. toJson writes only name/value pairs, with no beginObject or endObject, so
 * the caller must already have opened the object, as obj() does here for nested inputs. The
 * optional consent, metadata and notices fields appear only when Present. The entity and source
 * fields are written on every call.
 */
package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.MarketingPreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MarketingPreference_InputAdapter : Adapter<MarketingPreference> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarketingPreference {
    // Any attempt to parse this type from JSON fails here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarketingPreference,
  ) {
    // An Absent consent leaves the key out entirely; Present(null) still writes the key with a
    // JSON null, because the nullable() layer accepts null before obj() would open an object.
    if (value.consent is Optional.Present) {
      writer.name("consent")
      ChannelConsent_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.consent)
    }
    writer.name("entity")
    // entity is a non-null String, so StringAdapter writes it unguarded and the key is always
    // present.
    StringAdapter.toJson(writer, customScalarAdapters, value.entity)
    if (value.metadata is Optional.Present) {
      writer.name("metadata")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.metadata)
    }
    if (value.notices is Optional.Present) {
      writer.name("notices")
      // Read the chain inside out: each Notice is an object that may be null, the list itself may
      // be null, and present() unwraps the Optional. So Present(listOf(n, null)) writes [ {...},
      // null ].
      Notice_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.notices)
    }
    writer.name("source")
    StringAdapter.toJson(writer, customScalarAdapters, value.source)
  }
}
