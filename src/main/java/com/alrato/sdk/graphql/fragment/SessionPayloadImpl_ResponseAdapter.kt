package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object SessionPayloadImpl_ResponseAdapter {

  object SessionPayload : b_2<com.alrato.sdk.graphql.fragment.SessionPayload> {
    /**
     * The indices in this list match the when branches in fromJson. Reordering one without the
     * other assigns values to the wrong fields.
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

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.SessionPayload {
      var accessToken: String? = null
      var refreshToken: String? = null
      var customerId: String? = null
      var customerOrderId: String? = null
      var customerOrderState: String? = null
      var defaultBranchId: String? = null
      var expiresIn: Int? = null

      // The loop stops on any result outside 0..6. Keys that never appear keep their null
      // defaults, so an empty object gives all-null fields.
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> accessToken = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> refreshToken = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> customerId = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> customerOrderId = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> customerOrderState = d_2.i.fromJson(reader, customScalarAdapters)
          5 -> defaultBranchId = d_2.i.fromJson(reader, customScalarAdapters)
          // expiresIn is the only Int field and uses a different adapter from the six String
          // fields. Keep toJson using the same one.
          6 -> expiresIn = d_2.k.fromJson(reader, customScalarAdapters)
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
     * All seven names are written unconditionally and in RESPONSE_NAMES order, whatever their
     * values.
     */
    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.SessionPayload) {
      writer.g("accessToken")
      d_2.i.toJson(writer, customScalarAdapters, value.accessToken)
      writer.g("refreshToken")
      d_2.i.toJson(writer, customScalarAdapters, value.refreshToken)
      writer.g("customerId")
      d_2.i.toJson(writer, customScalarAdapters, value.customerId)
      writer.g("customerOrderId")
      d_2.i.toJson(writer, customScalarAdapters, value.customerOrderId)
      writer.g("customerOrderState")
      d_2.i.toJson(writer, customScalarAdapters, value.customerOrderState)
      writer.g("defaultBranchId")
      d_2.i.toJson(writer, customScalarAdapters, value.defaultBranchId)
      writer.g("expiresIn")
      d_2.k.toJson(writer, customScalarAdapters, value.expiresIn)
    }
  }
}
