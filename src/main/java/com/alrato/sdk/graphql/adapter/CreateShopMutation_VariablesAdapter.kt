/*
 * Serializes CreateShopMutation's two required string variables, branchId then membershipNumber,
 * as JSON fields. fromJson always throws, since these variables are only sent.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.CreateShopMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CreateShopMutation_VariablesAdapter : Adapter<CreateShopMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateShopMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateShopMutation,
  ) {
    // Neither field is Optional, so both keys appear in every request; branchId "b1" and
    // membershipNumber "m9" give "branchId":"b1","membershipNumber":"m9".
    writer.name("branchId")
    StringAdapter.toJson(writer, customScalarAdapters, value.branchId)
    writer.name("membershipNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.membershipNumber)
  }
}
