/*
 * Serializes UpdateQuaneTixMutation's optional preferences variable as a JSON array of objects
 * built by MarketingPreference_InputAdapter. fromJson always throws, because the variable is only
 * sent.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.UpdateQuaneTixMutation
import com.alrato.sdk.graphql.type.adapter.MarketingPreference_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object UpdateQuaneTixMutation_VariablesAdapter : Adapter<UpdateQuaneTixMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateQuaneTixMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateQuaneTixMutation,
  ) {
    if (value.preferences is Optional.Present) {
      writer.name("preferences")
      // Read the chain from the inside out: each element is an object that may be null, and the
      // list itself may be null. For example, Present(listOf(p, null)) writes [{...}, null], and
      // Present(null) writes null.
      MarketingPreference_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.preferences)
    }
  }
}
