/*
 * Reads and writes ShopStatusResponse as JSON, handling only the status and the two optional ids.
 * fromJson collects fields by name in any order and stops when selectName returns anything other
 * than a known index. toJson writes all three keys in the listed order and emits null for absent
 * ids.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.ShopStatus
import com.alrato.sdk.graphql.type.adapter.ShopStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShopStatusResponseImpl_ResponseAdapter {
  object ShopStatusResponse : Adapter<com.alrato.sdk.graphql.fragment.ShopStatusResponse> {
    /**
     * Indexes into this list select the when branches in fromJson, so the two must change
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf("transactionId", "rescanId", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopStatusResponse {
      var transactionId: String? = null
      var rescanId: String? = null
      var status: ShopStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> rescanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = ShopStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only status is required: a missing status makes status!! throw, while missing ids stay
      // null.
      return com.alrato.sdk.graphql.fragment.ShopStatusResponse(
          transactionId = transactionId,
          rescanId = rescanId,
          status = status!!
        )
    }

    /**
     * Writes only names and values; the object's start and end must come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopStatusResponse) {
      writer.name("transactionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
      writer.name("rescanId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rescanId)
      writer.name("status")
      ShopStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
