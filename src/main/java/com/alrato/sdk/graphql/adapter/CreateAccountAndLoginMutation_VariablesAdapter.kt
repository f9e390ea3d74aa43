/*
 * Serializes the single optional account variable of CreateAccountAndLoginMutation and hands the
 * AccountInput fields to AccountInput_InputAdapter. The adapter only writes, as fromJson always
 * throws.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.CreateAccountAndLoginMutation
import com.alrato.sdk.graphql.type.adapter.AccountInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object CreateAccountAndLoginMutation_VariablesAdapter : Adapter<CreateAccountAndLoginMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAccountAndLoginMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateAccountAndLoginMutation,
  ) {
    // An Absent account leaves the key out entirely, while Present(null) still writes "account":
    // null through the nullable wrapper.
    if (value.account is Optional.Present) {
      writer.name("account")
      // obj() wraps the fields in a nested JSON object, and present() unwraps the Optional before
      // anything is written.
      AccountInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.account)
    }
  }
}
