/*
 * Converts SessionPayload between JSON and its model through Apollo's Adapter interface. fromJson
 * walks the object's names, matches each against RESPONSE_NAMES by index and reads it with a
 * nullable scalar adapter. toJson writes all seven fields in the same order. All fields are
 * nullable, so a missing or null field gives null and no error.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object SessionPayloadImpl_ResponseAdapter {

  object SessionPayload : Adapter<com.alrato.sdk.graphql.fragment.SessionPayload> {
    /**
     * A name's position in this list is the branch number in fromJson's when; reordering one
     * without the other assigns values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "accessToken",
      "refreshToken",
      "customerId",
      "customerOrderId",
      "customerOrderState",
      "defaultBranchId",
      "expiresIn"
    )

    /**
     * Each local starts as null, so any field absent from the JSON stays null in the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.SessionPayload {
      var accessToken: String? = null
      var refreshToken: String? = null
      var customerId: String? = null
      var customerOrderId: String? = null
      var customerOrderState: String? = null
      var defaultBranchId: String? = null
      var expiresIn: Int? = null

      // The loop ends when selectName reports no further listed name; names not in the list are
      // skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> refreshToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> customerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> customerOrderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> customerOrderState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> defaultBranchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // expiresIn is read as a nullable integer, unlike the six string fields above.
          6 -> expiresIn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.alrato.sdk.graphql.fragment.SessionPayload(
        accessToken = accessToken,
        refreshToken = refreshToken,
        customerId = customerId,
        customerOrderId = customerOrderId,
        customerOrderState = customerOrderState,
        defaultBranchId = defaultBranchId,
        expiresIn = expiresIn
      )
    }

    /**
     * Writes every field, null ones included as JSON null; the caller must already have begun the
     * object and must end it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.SessionPayload) {
      writer.name("accessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("refreshToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
      writer.name("customerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerId)
      writer.name("customerOrderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)
      writer.name("customerOrderState")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerOrderState)
      writer.name("defaultBranchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultBranchId)
      writer.name("expiresIn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiresIn)
    }
  }
}
