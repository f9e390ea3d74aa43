package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.AddAddressMutation
import com.alrato.sdk.graphql.type.adapter.NewAddress_InputAdapter

// THIS FILE IS GENERATED, DO NOT EDIT!
object AddAddressMutation_VariablesAdapter : Adapter<AddAddressMutation> {

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAddressMutation) {
    if (value.address is Optional.Present) {
      writer.name("address")
      NewAddress_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.address)
    }
    if (value.version is Optional.Present) {
      writer.name("version")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
    if (value.setContactAddress is Optional.Present) {
      writer.name("setContactAddress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.setContactAddress)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAddressMutation {
    throw IllegalStateException("Input type used in output position")
  }
}
