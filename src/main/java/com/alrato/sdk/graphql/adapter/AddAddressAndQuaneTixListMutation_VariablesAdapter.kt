/*
 * Writes the mutation's input variables (address, version, setDefault and preferences) as fields
 * of a JSON object, and only works in that direction. Each variable is an Optional. An absent
 * variable leaves no key at all. A present variable is always written, and a present null becomes
 * an explicit JSON null.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.AddAddressAndQuaneTixListMutation
import com.alrato.sdk.graphql.type.adapter.MarketingPreference_InputAdapter
import com.alrato.sdk.graphql.type.adapter.NewAddress_InputAdapter

@Suppress("DEPRECATION", "DeprecatedCallableAddReplaceWith")
public object AddAddressAndQuaneTixListMutation_VariablesAdapter :
    Adapter<AddAddressAndQuaneTixListMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters:
      CustomScalarAdapters): AddAddressAndQuaneTixListMutation {
    // Variables are only ever sent, never parsed, so reading them is treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Calls writer.name for each field, so the enclosing JSON object must already be open on the
   * writer. Fields are written in a fixed order.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddAddressAndQuaneTixListMutation,
  ) {
    // Checking for Present before writing the name keeps an absent variable from leaving a key
    // with no value.
    if (value.address is Optional.Present) {
      writer.name("address")
      // present() unwraps the Optional.Present value, nullable() lets a null address be written as
      // JSON null, and obj() puts object braces around NewAddress_InputAdapter's fields.
      NewAddress_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.address)
    }
    if (value.version is Optional.Present) {
      writer.name("version")
      NullableIntAdapter.present().toJson(writer,
          customScalarAdapters, value.version)
    }
    if (value.setDefault is Optional.Present) {
      writer.name("setDefault")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.setDefault)
    }
    if (value.preferences is Optional.Present) {
      writer.name("preferences")
      // Both the preferences list and each element in it may be null. Every non-null element is
      // written as an object by MarketingPreference_InputAdapter.
      MarketingPreference_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.preferences)
    }
  }
}
