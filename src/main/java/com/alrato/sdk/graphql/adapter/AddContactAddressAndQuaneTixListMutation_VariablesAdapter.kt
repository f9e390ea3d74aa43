package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Optional as Input
import com.apollographql.apollo3.api.CustomScalarAdapters as ScalarAdapters
import com.apollographql.apollo3.api.Adapter as ValueAdapter
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation
import com.alrato.sdk.graphql.type.adapter.MarketingPreference_InputAdapter
import com.alrato.sdk.graphql.type.adapter.NewAddress_InputAdapter
import com.apollographql.apollo3.api.json.JsonReader as JsonStreamReader
import com.apollographql.apollo3.api.json.JsonWriter as JsonStreamWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Serialises the mutation's variables only; there is no reading path for them.
 */
public object AddContactAddressAndQuaneTixListMutation_VariablesAdapter :
    ValueAdapter<AddContactAddressAndQuaneTixListMutation> {
  public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
      AddContactAddressAndQuaneTixListMutation {
    // Variables are input-only, so any attempt to decode them fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonStreamWriter,
    customScalarAdapters: ScalarAdapters,
    `value`: AddContactAddressAndQuaneTixListMutation
  ) {
    // Only variables that were explicitly provided are written.
    if (value.address is Input.Present) {
      writer.name("address")
      // A value of Present(null) still writes "address": null, which differs from leaving the
      // variable out.
      NewAddress_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.address as Input.Present)
    }
    if (value.version is Input.Present) {
      writer.name("version")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.version as Input.Present)
    }
    if (value.setContactAddress is Input.Present) {
      writer.name("setContactAddress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.setContactAddress as Input.Present)
    }
    if (value.preferences is Input.Present) {
      writer.name("preferences")
      // The list and its entries are both nullable, so null preferences can be sent inside the
      // list.
      MarketingPreference_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.preferences as Input.Present)
    }
  }
}
