/*
 * Converts the JSON response of GetFentaRenQuery into GetFentaRenQuery.Data and back. Data reads
 * the single top-level field and passes its object value to FentaRen through obj().nullable(),
 * which opens and closes the JSON object and lets a JSON null through. FentaRen then reads four
 * nullable strings. Reading is driven by RESPONSE_NAMES: selectName yields the position of a field
 * in that list, and each when branch is tied to that position.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetFentaRenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetFentaRenQuery_ResponseAdapter {

  object Data : Adapter<GetFentaRenQuery.Data> {
    val RESPONSE_NAMES = listOf<String>(
      "fentaRen"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFentaRenQuery.Data {
      // Stays null when the response has no "fentaRen" entry.
      var fentaRen: GetFentaRenQuery.FentaRen? = null
      // The loop runs until selectName returns anything other than 0. A key that appears twice is
      // simply assigned again, so the later value wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fentaRen =
              FentaRen.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFentaRenQuery.Data(
        fentaRen = fentaRen
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFentaRenQuery.Data
    ) {
      // The key is always written, so a null fentaRen is emitted as "fentaRen": null rather than
      // left out.
      writer.name("fentaRen")
      FentaRen.obj().nullable().toJson(writer, customScalarAdapters, value.fentaRen)
    }
  }

  object FentaRen : Adapter<GetFentaRenQuery.FentaRen> {
    val RESPONSE_NAMES = listOf<String>(
      "customerId",
      "customerOrderId",
      "customerOrderState",
      "defaultBranchId"
    )

    /**
     * Fields missing from the JSON stay null. For example, {"customerId":"c1"} yields
     * FentaRen(customerId = "c1") with the other three properties null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFentaRenQuery.FentaRen {
      var customerId: String? = null
      var customerOrderId: String? = null
      var customerOrderState: String? = null
      var defaultBranchId: String? = null
      while(true) {
        // Branch numbers 0 to 3 follow the order of RESPONSE_NAMES. Reordering that list without
        // renumbering these branches would store values in the wrong properties.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> customerOrderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> customerOrderState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> defaultBranchId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetFentaRenQuery.FentaRen
    ) {
      // Writes all four keys in RESPONSE_NAMES order, and writes a JSON null for any null
      // property.
      writer.name("customerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerId)

      writer.name("customerOrderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)

      writer.name("customerOrderState")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerOrderState)

      writer.name("defaultBranchId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultBranchId)
    }
  }
}
