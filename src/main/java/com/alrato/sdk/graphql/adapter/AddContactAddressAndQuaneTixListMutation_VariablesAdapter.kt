/*
 * Serialises the variables of the AddContactAddressAndQuaneTixList mutation into JSON; it only
 * writes, and any attempt to read fails. Each of the four variables is checked on its own and,
 * when present, its name is written followed by its value through a matching adapter chain.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.alrato.sdk.graphql.AddContactAddressAndQuaneTixListMutation
import com.alrato.sdk.graphql.type.adapter.MarketingPreference_InputAdapter
import com.alrato.sdk.graphql.type.adapter.NewAddress_InputAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public object AddContactAddressAndQuaneTixListMutation_VariablesAdapter :
    Adapter<AddContactAddressAndQuaneTixListMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddContactAddressAndQuaneTixListMutation {
    // Variables are only ever written, never parsed, so reading them fails straight away with this
    // exception.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddContactAddressAndQuaneTixListMutation
  ) {
    // Only variables that were explicitly provided are written.
    if (value.address is Optional.Present) {
      writer.name("address")
      // present() unwraps the Optional, and nullable() lets Optional.Present(null) come out as an
      // explicit JSON null, so Present(null) produces "address": null while Absent produces no key
      // at all.
      NewAddress_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.address as Optional.Present)
    }
    if (value.version is Optional.Present) {
      writer.name("version")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.version as Optional.Present)
    }
    if (value.setContactAddress is Optional.Present) {
      writer.name("setContactAddress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.setContactAddress as Optional.Present)
    }
    if (value.preferences is Optional.Present) {
      writer.name("preferences")
      // Chain for a nullable list of nullable input objects: Present(listOf(null)) writes [null],
      // and Present(null) writes null.
      MarketingPreference_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.preferences as Optional.Present)
    }
  }
}
