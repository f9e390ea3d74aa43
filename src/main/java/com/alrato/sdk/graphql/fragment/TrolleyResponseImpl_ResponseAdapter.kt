/*
 * Converts the `TrolleyResponse` fragment to and from JSON with Apollo adapters. The outer adapter
 * reads keys in any order into nullable locals and passes the three nested shapes to the wrapper
 * adapters `Conflict`, `TrolleyItem` and `TrolleyTotals`. Each wrapper first reads `__typename`,
 * then rewinds the reader and lets the matching `*Impl_ResponseAdapter` parse the same JSON object
 * again. That rewind works only because the outer adapter wraps each wrapper with `obj(true)`,
 * which gives it a buffered object. Writing runs in reverse: the wrapper writes `__typename`, then
 * the fragment writes its own fields into the same object.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TrolleyResponseImpl_ResponseAdapter {
  public object TrolleyResponse : Adapter<com.alrato.`sdk`.graphql.fragment.TrolleyResponse> {
    /**
     * The position of each name here is the index that `selectName` returns and that the `when`
     * below matches. Reordering this list without changing those branches would put values into
     * the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("amendingOrder",
        "conflicts",
        "orderId",
        "trolleyItems",
        "trolleyTotals")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.`sdk`.graphql.fragment.TrolleyResponse {
      // A key that is absent from the JSON leaves its local at null, and the field is built as
      // null.
      var _amendingOrder: Boolean? = null
      var _conflicts: List<com.alrato.`sdk`.graphql.fragment.TrolleyResponse.Conflict?>? = null
      var _orderId: String? = null
      var _trolleyItems: List<com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyItem?>? = null
      var _trolleyTotals: com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyTotals? = null
      while (true) {
        // The `else` branch runs when `selectName` yields no listed index, and it is the only exit
        // from the loop. If a key repeats, the last value read wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amendingOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain from the inside out: each element object is buffered, each element may
          // be null, and the list itself may be null. So `"conflicts": null` gives null, and
          // `[null, {...}]` gives a two-item list whose first entry is null.
          1 -> _conflicts = Conflict.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _trolleyItems = TrolleyItem.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // `trolleyTotals` is a single nullable buffered object, not a list.
          4 -> _trolleyTotals = TrolleyTotals.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.`sdk`.graphql.fragment.TrolleyResponse(
        amendingOrder = _amendingOrder,
        conflicts = _conflicts,
        orderId = _orderId,
        trolleyItems = _trolleyItems,
        trolleyTotals = _trolleyTotals
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.`sdk`.graphql.fragment.TrolleyResponse,
    ) {
      // No `beginObject` or `endObject` is written here; the enclosing caller opens and closes the
      // object. Every key is written, including null ones, always in the same fixed order.
      writer.name("amendingOrder")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.amendingOrder)
      writer.name("conflicts")
      Conflict.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.conflicts)
      writer.name("orderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)
      writer.name("trolleyItems")
      TrolleyItem.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.trolleyItems)
      writer.name("trolleyTotals")
      TrolleyTotals.obj(true).nullable().toJson(writer, customScalarAdapters, value.trolleyTotals)
    }
  }

  /**
   * Handles one element of `conflicts`, combining the `__typename` it reads with the full
   * `Conflict` fragment parsed from the same object.
   */
  public object Conflict : Adapter<com.alrato.`sdk`.graphql.fragment.TrolleyResponse.Conflict> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.`sdk`.graphql.fragment.TrolleyResponse.Conflict {
      var __typename: String? = null
      // Only `__typename` is selected here. Other keys are left for the fragment adapter, which
      // sees the whole object after the rewind.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Returns the buffered reader to the start of the object so that the fragment adapter can
      // read every field, including ones that were passed over above.
      reader.rewind()
      val conflict: com.alrato.`sdk`.graphql.fragment.Conflict =
          ConflictImpl_ResponseAdapter.Conflict.fromJson(reader, customScalarAdapters)
      return com.alrato.`sdk`.graphql.fragment.TrolleyResponse.Conflict(
        __typename = __typename!!,
        conflict = conflict
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.`sdk`.graphql.fragment.TrolleyResponse.Conflict,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object, straight after `__typename`.
      ConflictImpl_ResponseAdapter.Conflict.toJson(writer, customScalarAdapters, value.conflict)
    }
  }

  /**
   * Same read-typename, rewind and delegate sequence as `Conflict`, applied to each element of
   * `trolleyItems`.
   */
  public object TrolleyItem : Adapter<com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyItem> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyItem {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The rewind depends on the buffered reader supplied by `obj(true)` in the outer adapter.
      reader.rewind()
      val trolleyItem: com.alrato.`sdk`.graphql.fragment.TrolleyItem =
          TrolleyItemImpl_ResponseAdapter.TrolleyItem.fromJson(reader, customScalarAdapters)
      return com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyItem(
        __typename = __typename!!,
        trolleyItem = trolleyItem
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyItem,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TrolleyItemImpl_ResponseAdapter.TrolleyItem.toJson(writer, customScalarAdapters,
          value.trolleyItem)
    }
  }

  /**
   * Same sequence again, applied to the single `trolleyTotals` object.
   */
  public object TrolleyTotals : Adapter<com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyTotals> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyTotals {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // As in the other wrappers, the fragment adapter rereads the buffered object from its start.
      reader.rewind()
      val trolleyTotals: com.alrato.`sdk`.graphql.fragment.TrolleyTotals =
          TrolleyTotalsImpl_ResponseAdapter.TrolleyTotals.fromJson(reader, customScalarAdapters)
      return com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyTotals(
        __typename = __typename!!,
        trolleyTotals = trolleyTotals
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.`sdk`.graphql.fragment.TrolleyResponse.TrolleyTotals,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TrolleyTotalsImpl_ResponseAdapter.TrolleyTotals.toJson(writer, customScalarAdapters,
          value.trolleyTotals)
    }
  }
}
