/*
 * Serializes an AccountInput into the key/value pairs of a JSON object for a GraphQL request,
 * checking each field's Optional in turn. A Present field writes its key and value even when the
 * value is null, which yields an explicit JSON null. An Absent field writes nothing, and GraphQL
 * treats an omitted input field differently from an explicit null. The nested preferences field is
 * handed to AccountPreferencesInput_InputAdapter, wrapped in obj() so that it gets its own braces,
 * and reading this type back from JSON is refused.
 */
package com.alrato.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.type.AccountInput

// Writes only the optional fields that are present; reading an input type is not supported.
object AccountInput_InputAdapter : Adapter<AccountInput> {
  /**
   * Input types are only ever sent, so parsing one throws IllegalStateException at once without
   * touching the reader.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes names and values but no braces, so it must run inside an object the caller has already
   * begun, as the obj() wrapper does; keys appear in the order of the checks below.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountInput) {
    // Example: id = Optional.Present("a1") writes "id":"a1", Optional.Present(null) writes
    // "id":null, and Optional.Absent skips the key.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }    
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }    
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }    
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }    
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }    
    if (value.created is Optional.Present) {
      writer.name("created")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.created)
    }    
    if (value.contactTelephonePrimary is Optional.Present) {
      writer.name("contactTelephonePrimary")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contactTelephonePrimary)
    }    
    if (value.contactTelephoneSecondary is Optional.Present) {
      writer.name("contactTelephoneSecondary")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contactTelephoneSecondary)
    }    
    if (value.password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.password)
    }    
    if (value.lastCustomerOrder is Optional.Present) {
      writer.name("lastCustomerOrder")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastCustomerOrder)
    }    
    if (value.lastCustomerOrderId is Optional.Present) {
      writer.name("lastCustomerOrderId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastCustomerOrderId)
    }    
    // The two lock flags use the boolean adapter, so Present(false) writes false rather than
    // omitting the key.
    if (value.softLocked is Optional.Present) {
      writer.name("softLocked")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.softLocked)
    }    
    if (value.hardLocked is Optional.Present) {
      writer.name("hardLocked")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hardLocked)
    }    
    if (value.lastLogin is Optional.Present) {
      writer.name("lastLogin")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastLogin)
    }    
    // Read the chain from the inside out: obj() opens and closes the nested object, nullable()
    // writes null instead of an object when the value is null, and present() unwraps the Optional.
    if (value.preferences is Optional.Present) {
      writer.name("preferences")
      AccountPreferencesInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.preferences)
    }    
    if (value.clientId is Optional.Present) {
      writer.name("clientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientId)
    }    
  }
}
