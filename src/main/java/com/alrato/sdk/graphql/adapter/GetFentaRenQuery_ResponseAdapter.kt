package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetFentaRenQuery
import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object GetFentaRenQuery_ResponseAdapter {

  object Data : b_2<GetFentaRenQuery.Data> {
    val RESPONSE_NAMES = listOf<String>(
      "fentaRen"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetFentaRenQuery.Data {
      // Stays null when the response has no "fentaRen" entry.
      var fentaRen: GetFentaRenQuery.FentaRen? = null
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> fentaRen =
              d_2.b(d_2.c(FentaRen)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFentaRenQuery.Data(
        fentaRen = fentaRen
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetFentaRenQuery.Data
    ) {
      writer.g("fentaRen")
      d_2.b(d_2.c(FentaRen)).toJson(writer, customScalarAdapters, value.fentaRen)
    }
  }

  object FentaRen : b_2<GetFentaRenQuery.FentaRen> {
    /**
     * Each name's position here is the branch index in fromJson below, so reordering this list
     * means renumbering those branches too.
     */
    val RESPONSE_NAMES = listOf<String>(
      "customerId",
      "customerOrderId",
      "customerOrderState",
      "defaultBranchId"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): GetFentaRenQuery.FentaRen {
      var customerId: String? = null
      var customerOrderId: String? = null
      var customerOrderState: String? = null
      var defaultBranchId: String? = null
      // Any t2 result outside 0..3 ends the loop. Fields that never appear stay null, and a
      // repeated name keeps the last value read.
      while(true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> customerId = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> customerOrderId = d_2.i.fromJson(reader, customScalarAdapters)
          2 -> customerOrderState = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> defaultBranchId = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFentaRenQuery.FentaRen(
        customerId = customerId,
        customerOrderId = customerOrderId,
        customerOrderState = customerOrderState,
        defaultBranchId = defaultBranchId
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: GetFentaRenQuery.FentaRen
    ) {
      // Every name is written, in RESPONSE_NAMES order, and a null value is passed on as it is
      // rather than skipped.
      writer.g("customerId")
      d_2.i.toJson(writer, customScalarAdapters, value.customerId)

      writer.g("customerOrderId")
      d_2.i.toJson(writer, customScalarAdapters, value.customerOrderId)

      writer.g("customerOrderState")
      d_2.i.toJson(writer, customScalarAdapters, value.customerOrderState)

      writer.g("defaultBranchId")
      d_2.i.toJson(writer, customScalarAdapters, value.defaultBranchId)
    }
  }
}
