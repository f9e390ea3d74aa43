/*
 * Converts OrderSlot values to and from Apollo JSON streams. The OrderSlot adapter reads the
 * slot's fields by name and hands the two address fields to the BranchAddress and DeliveryAddress
 * adapters. Each of those reads __typename, then rewinds to pass the same object to the
 * OrderAddress adapter. Writing takes the same path in reverse, so each address comes out as one
 * JSON object holding __typename plus the OrderAddress fields.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.OrderSlotStatus
import com.alrato.sdk.graphql.type.adapter.OrderSlotStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderSlotImpl_ResponseAdapter {
  object OrderSlot : Adapter<com.alrato.sdk.graphql.fragment.OrderSlot> {
    /**
     * Order matters here: selectName returns a position in this list, and the when branches in
     * fromJson are keyed to those positions, so any inserted or reordered name must be matched
     * there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "branchId",
        "branchName",
        "branchAddress",
        "type",
        "startDateTime",
        "endDateTime",
        "melbeLioCutoffDateTime",
        "deliveryAddress",
        "status",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderSlot {
      // Every field starts as null, so after the loop a missing field can be told apart from a
      // present one; a field that appears twice keeps its last value.
      var _branchId: Int? = null
      var _branchName: String? = null
      var _branchAddress: com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress? =
          null
      var _type: String? = null
      var _startDateTime: String? = null
      var _endDateTime: String? = null
      var _melbeLioCutoffDateTime: String? = null
      var _deliveryAddress: com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress? =
          null
      var _status: OrderSlotStatus? = null
      while (true) {
        // Any result outside 0 to 8 ends the loop. This method never calls beginObject or
        // endObject, and leaves that to whatever wraps it.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _branchId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _branchName = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, and BranchAddress.fromJson relies on that buffer
          // when it rewinds over the object.
          2 -> _branchAddress = BranchAddress.obj(true).fromJson(reader, customScalarAdapters)
          3 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _endDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _melbeLioCutoffDateTime =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps the buffered obj adapter, so a JSON null yields a null address and
          // the obj wrapper never runs for it.
          7 -> _deliveryAddress = DeliveryAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> _status = OrderSlotStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its required field never matched. For example, a
      // response without endDateTime fails here. The three nullable fields may stay null.
      return com.alrato.sdk.graphql.fragment.OrderSlot(
        branchId = _branchId!!,
        branchName = _branchName!!,
        branchAddress = _branchAddress!!,
        type = _type!!,
        startDateTime = _startDateTime!!,
        endDateTime = _endDateTime!!,
        melbeLioCutoffDateTime = _melbeLioCutoffDateTime,
        deliveryAddress = _deliveryAddress,
        status = _status,
      )
    }

    /**
     * Writes only name and value pairs, in RESPONSE_NAMES order; the caller must already have
     * opened the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderSlot,
    ) {
      writer.name("branchId")
      IntAdapter.toJson(writer, customScalarAdapters, value.branchId)
      writer.name("branchName")
      StringAdapter.toJson(writer, customScalarAdapters, value.branchName)
      writer.name("branchAddress")
      BranchAddress.obj(true).toJson(writer, customScalarAdapters,
          value.branchAddress)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("startDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.startDateTime)
      writer.name("endDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.endDateTime)
      writer.name("melbeLioCutoffDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.melbeLioCutoffDateTime)
      writer.name("deliveryAddress")
      // Uses the same obj(true).nullable() chain as fromJson, so a null address is written as JSON
      // null.
      DeliveryAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.deliveryAddress)
      writer.name("status")
      OrderSlotStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }

  object BranchAddress : Adapter<com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered object, so the OrderAddress adapter sees every
      // field again, __typename included. This only works because OrderSlot passes this field
      // through obj(true).
      reader.rewind()
      val orderAddress =
          com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)

      // __typename is required, and a missing one throws here only after the OrderAddress fields
      // have already been read.
      return com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress(
        __typename = _typename!!,
        orderAddress = orderAddress
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the OrderAddress fields into the same JSON object right after __typename, with no
      // nesting, which matches how fromJson reads them from one object.
      com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.orderAddress)
    }
  }

  object DeliveryAddress : Adapter<com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Works the same way as the rewind in BranchAddress and likewise depends on OrderSlot
      // passing this adapter through obj(true).
      reader.rewind()
      val orderAddress =
        com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress(
        __typename = _typename!!,
        orderAddress = orderAddress
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.orderAddress)
    }
  }
}
