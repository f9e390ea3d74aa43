/*
 * Converts the current-slot query response between JSON and CurrentSlotQuery models. Data reads
 * the optional currentSlot object, and CurrentSlot reads a flat set of slot fields plus a nested
 * deliveryCharge. DeliveryCharge reads an amount and a currency, which is itself decoded by
 * Currency_ResponseAdapter. Each fromJson collects fields into nullable locals while the reader
 * reports names from RESPONSE_NAMES, so the field order in the JSON does not matter, and it only
 * checks the required fields when building the result. Each toJson writes every field in the fixed
 * order of its RESPONSE_NAMES list, including explicit nulls for optional ones.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.CurrentSlotQuery
import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.adapter.Currency_ResponseAdapter

internal object CurrentSlotQuery_ResponseAdapter {
  /**
   * @see CurrentSlotQuery.Data
   */
  internal object Data : Adapter<CurrentSlotQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("currentSlot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentSlotQuery.Data {
      var _currentSlot: CurrentSlotQuery.CurrentSlot? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike createShop, currentSlot is wrapped in nullable(), so a JSON null or an absent
          // field leaves Data.currentSlot null rather than failing.
          0 -> _currentSlot = CurrentSlot.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CurrentSlotQuery.Data(
        currentSlot = _currentSlot
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentSlotQuery.Data
    ) {
      writer.name("currentSlot")
      CurrentSlot.obj().nullable().toJson(writer, customScalarAdapters, value.currentSlot)
    }
  }

  /**
   * @see CurrentSlotQuery.CurrentSlot
   */
  internal object CurrentSlot : Adapter<CurrentSlotQuery.CurrentSlot> {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches below depend on this order. Inserting a name shifts every later index.
     */
    val RESPONSE_NAMES: List<String> = listOf("slotType", "branchId", "addressId",
        "postcode", "startDateTime", "endDateTime", "expiryDateTime", "orderCutoffDateTime",
        "melbeLioCutoffDateTime", "shopByDateTime", "deliveryCharge", "slotGridType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentSlotQuery.CurrentSlot {
      var _slotType: String? = null
      var _branchId: String? = null
      var _addressId: String? = null
      var _postcode: String? = null
      var _startDateTime: String? = null
      var _endDateTime: String? = null
      var _expiryDateTime: String? = null
      var _orderCutoffDateTime: String? = null
      var _melbeLioCutoffDateTime: String? = null
      var _shopByDateTime: String? = null
      var _deliveryCharge: CurrentSlotQuery.DeliveryCharge? = null
      var _slotGridType: String? = null
      // Fields may arrive in any order, and a repeated name simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slotType = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _branchId = StringAdapter.fromJson(reader, customScalarAdapters)
          // addressId, postcode and shopByDateTime use NullableStringAdapter and stay null when
          // missing or null. The other string fields are required.
          2 -> _addressId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _postcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _endDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _expiryDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _orderCutoffDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _melbeLioCutoffDateTime = StringAdapter.fromJson(reader,
              customScalarAdapters)
          9 -> _shopByDateTime = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // deliveryCharge is not wrapped in nullable(), so unlike currentSlot it is expected to
          // be an object here.
          10 -> _deliveryCharge = DeliveryCharge.obj().fromJson(reader,
              customScalarAdapters)
          11 -> _slotGridType = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every !! marks a non-null field. If, for example, endDateTime never appeared, construction
      // stops with a NullPointerException, while the three optional strings pass through as null.
      return CurrentSlotQuery.CurrentSlot(
        slotType = _slotType!!,
        branchId = _branchId!!,
        addressId = _addressId,
        postcode = _postcode,
        startDateTime = _startDateTime!!,
        endDateTime = _endDateTime!!,
        expiryDateTime = _expiryDateTime!!,
        orderCutoffDateTime = _orderCutoffDateTime!!,
        melbeLioCutoffDateTime = _melbeLioCutoffDateTime!!,
        shopByDateTime = _shopByDateTime,
        deliveryCharge = _deliveryCharge!!,
        slotGridType = _slotGridType!!
      )
    }

    /**
     * Writes all twelve fields in RESPONSE_NAMES order. Optional fields are still written, as JSON
     * null, so the output always has the same set of names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentSlotQuery.CurrentSlot
    ) {
      writer.name("slotType")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotType)

      writer.name("branchId")
      StringAdapter.toJson(writer, customScalarAdapters, value.branchId)

      writer.name("addressId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressId)

      writer.name("postcode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postcode)

      writer.name("startDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.startDateTime)

      writer.name("endDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.endDateTime)

      writer.name("expiryDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.expiryDateTime)

      writer.name("orderCutoffDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderCutoffDateTime)

      writer.name("melbeLioCutoffDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.melbeLioCutoffDateTime)

      writer.name("shopByDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopByDateTime)

      writer.name("deliveryCharge")
      DeliveryCharge.obj().toJson(writer, customScalarAdapters,
          value.deliveryCharge)

      writer.name("slotGridType")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotGridType)
    }
  }

  /**
   * @see CurrentSlotQuery.DeliveryCharge
   */
  internal object DeliveryCharge : Adapter<CurrentSlotQuery.DeliveryCharge> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentSlotQuery.DeliveryCharge {
      var _amount: Double? = null
      var _currencyCode: Currency? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // amount is read with DoubleAdapter and is required; a missing amount makes the !! below
          // throw.
          0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // currencyCode is decoded by Currency_ResponseAdapter, wrapped in nullable() so that a
          // JSON null leaves it null instead of being passed to that adapter.
          1 -> _currencyCode = Currency_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CurrentSlotQuery.DeliveryCharge(
        amount = _amount!!,
        currencyCode = _currencyCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentSlotQuery.DeliveryCharge
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currencyCode")
      // On write, the same nullable wrapper emits JSON null when currencyCode is null and
      // otherwise defers to Currency_ResponseAdapter.
      Currency_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.currencyCode)
    }
  }
}
