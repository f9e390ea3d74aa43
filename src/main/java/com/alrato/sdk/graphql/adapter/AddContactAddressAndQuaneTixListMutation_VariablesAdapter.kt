package com.alrato.sdk.graphql.adapter

import adapters.Input
import adapters.ScalarAdapters
import adapters.ValueAdapter
import adapters.ValueAdapters
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation
import com.alrato.sdk.graphql.type.adapter.MarketingPreference_InputAdapter
import com.alrato.sdk.graphql.type.adapter.NewAddress_InputAdapter
import json.JsonStreamReader
import json.JsonStreamWriter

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
      writer.writeName("address")
      // A value of Present(null) still writes "address": null, which differs from leaving the
      // variable out.
      ValueAdapters.present(ValueAdapters.nullable(ValueAdapters.obj(NewAddress_InputAdapter, false))).toJson(writer, customScalarAdapters,
          value.address as Input.Present)
    }
    if (value.version is Input.Present) {
      writer.writeName("version")
      ValueAdapters.present(ValueAdapters.nullableInt).toJson(writer, customScalarAdapters,
          value.version as Input.Present)
    }
    if (value.setContactAddress is Input.Present) {
      writer.writeName("setContactAddress")
      ValueAdapters.present(ValueAdapters.nullableBoolean).toJson(writer, customScalarAdapters,
          value.setContactAddress as Input.Present)
    }
    if (value.preferences is Input.Present) {
      writer.writeName("preferences")
      // The list and its entries are both nullable, so null preferences can be sent inside the
      // list.
      ValueAdapters.present(ValueAdapters.nullable(ValueAdapters.list(ValueAdapters.nullable(ValueAdapters.obj(MarketingPreference_InputAdapter, false))))).toJson(writer,
          customScalarAdapters, value.preferences as Input.Present)
    }
  }
}
