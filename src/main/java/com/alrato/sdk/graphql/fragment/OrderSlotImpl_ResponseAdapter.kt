package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.OrderSlotStatus
import com.alrato.sdk.graphql.type.adapter.OrderSlotStatus_ResponseAdapter
import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object OrderSlotImpl_ResponseAdapter {
  object OrderSlot : b_2<com.alrato.sdk.graphql.fragment.OrderSlot> {
    /**
     * A name's position here is the index the when in fromJson matches, so reordering entries
     * without renumbering the branches fills the wrong fields.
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

    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.OrderSlot {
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
      // Runs until t2 yields an index with no branch. A field met twice keeps its last value.
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> _branchId = d_2.b.fromJson(reader, customScalarAdapters)
          1 -> _branchName = d_2.a.fromJson(reader, customScalarAdapters)
          2 -> _branchAddress = d_2.c(BranchAddress,
              true).fromJson(reader, customScalarAdapters)
          3 -> _type = d_2.a.fromJson(reader, customScalarAdapters)
          4 -> _startDateTime = d_2.a.fromJson(reader, customScalarAdapters)
          5 -> _endDateTime = d_2.a.fromJson(reader, customScalarAdapters)
          6 -> _melbeLioCutoffDateTime =
              d_2.i.fromJson(reader, customScalarAdapters)
          7 -> _deliveryAddress = d_2.b(d_2.c(DeliveryAddress,
              true)).fromJson(reader, customScalarAdapters)
          8 -> _status = d_2.b(OrderSlotStatus_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Each `!!` throws NullPointerException if its field never appeared. The last three fields
      // pass through as null.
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

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.OrderSlot,
    ) {
      // Every key is written, including nullable ones, in the same order as RESPONSE_NAMES.
      writer.g("branchId")
      d_2.b.toJson(writer, customScalarAdapters, value.branchId)
      writer.g("branchName")
      d_2.a.toJson(writer, customScalarAdapters, value.branchName)
      writer.g("branchAddress")
      d_2.c(BranchAddress, true).toJson(writer, customScalarAdapters,
          value.branchAddress)
      writer.g("type")
      d_2.a.toJson(writer, customScalarAdapters, value.type)
      writer.g("startDateTime")
      d_2.a.toJson(writer, customScalarAdapters, value.startDateTime)
      writer.g("endDateTime")
      d_2.a.toJson(writer, customScalarAdapters, value.endDateTime)
      writer.g("melbeLioCutoffDateTime")
      d_2.i.toJson(writer, customScalarAdapters,
          value.melbeLioCutoffDateTime)
      writer.g("deliveryAddress")
      d_2.b(d_2.c(DeliveryAddress,
          true)).toJson(writer, customScalarAdapters, value.deliveryAddress)
      writer.g("status")
      d_2.b(OrderSlotStatus_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.status)
    }
  }

  /**
   * The OrderAddress fields sit in the same JSON object as __typename rather than under a key of
   * their own.
   */
  object BranchAddress : b_2<com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress {
      var _typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> _typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Runs after the __typename loop and before OrderAddress is parsed from this same reader.
      reader.K()
      val orderAddress =
          com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress(
        __typename = _typename!!,
        orderAddress = orderAddress
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.OrderSlot.BranchAddress,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // No key is written before this call, so the OrderAddress fields follow __typename in the
      // same object, the same layout fromJson reads.
      com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.orderAddress)
    }
  }

  /**
   * Same layout and reading order as BranchAddress, kept as a separate type for the
   * deliveryAddress field.
   */
  object DeliveryAddress : b_2<com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress {
      var _typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> _typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same placement as in BranchAddress: after the __typename loop, before OrderAddress reads
      // this reader.
      reader.K()
      val orderAddress =
        com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.fromJson(reader = reader, customScalarAdapters = customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress(
        __typename = _typename!!,
        orderAddress = orderAddress
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.OrderSlot.DeliveryAddress,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      com.alrato.sdk.graphql.fragment.OrderAddressImpl_ResponseAdapter.OrderAddress.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.orderAddress)
    }
  }
}
