/*
 * Serializes AccountPreferencesInput, the object AccountInput_InputAdapter writes under
 * "preferences", emitting each of its four fields only when its Optional is Present. The enclosing
 * obj() wrapper supplies the braces, so this adapter writes only keys and values, and parsing the
 * type throws.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.type.AccountPreferencesInput

// Writes only the optional fields that are present; reading an input type is not supported.
object AccountPreferencesInput_InputAdapter : Adapter<AccountPreferencesInput> {
  /**
   * Fails on any read, since this type is only serialized and never parsed from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountPreferencesInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * If all four fields are Absent nothing is written here, and the wrapping obj() then produces an
   * empty object {}.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountPreferencesInput) {
    // Present(false) writes false and Present(null) writes null; only Absent drops the key.
    if (value.allowSubstitutions is Optional.Present) {
      writer.name("allowSubstitutions")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.allowSubstitutions)
    }    
    if (value.carrierBags is Optional.Present) {
      writer.name("carrierBags")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.carrierBags)
    }    
    if (value.defaultBranchId is Optional.Present) {
      writer.name("defaultBranchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.defaultBranchId)
    }    
    if (value.defaultDeliveryAddressId is Optional.Present) {
      writer.name("defaultDeliveryAddressId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.defaultDeliveryAddressId)
    }    
  }
}
