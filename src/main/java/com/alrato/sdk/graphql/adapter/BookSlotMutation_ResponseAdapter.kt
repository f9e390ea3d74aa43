package com.alrato.sdk.graphql.adapter

import adapters.ScalarAdapters
import adapters.ValueAdapter
import adapters.ValueAdapters
import com.alrato.sdk.graphql.BookSlotMutation
import com.alrato.sdk.graphql.type.BookSlotFailureType
import com.alrato.sdk.graphql.type.adapter.BookSlotFailureType_ResponseAdapter
import json.JsonStreamReader
import json.JsonStreamWriter

/**
 * Each nested object decodes one level of the bookSlot result and delegates nested objects to its
 * siblings by name.
 */
public object BookSlotMutation_ResponseAdapter {
  public object Data : ValueAdapter<BookSlotMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("bookSlot")

    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        BookSlotMutation.Data {
      var bookSlot: BookSlotMutation.BookSlot? = null

      while (true) {
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          0 -> bookSlot = ValueAdapters.nullable(ValueAdapters.obj(BookSlot, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BookSlotMutation.Data(
        bookSlot = bookSlot
      )
    }

    public override fun toJson(
      writer: JsonStreamWriter,
      customScalarAdapters: ScalarAdapters,
      `value`: BookSlotMutation.Data
    ) {
      writer.writeName("bookSlot")
      ValueAdapters.nullable(ValueAdapters.obj(BookSlot, false)).toJson(writer, customScalarAdapters, value.bookSlot)
    }
  }

  public object BookSlot : ValueAdapter<BookSlotMutation.BookSlot> {
    /**
     * The when branches depend on this order: "failures" is index 4 and "variant" is index 5.
     */
    public val RESPONSE_NAMES: List<String> = listOf("slotExpiryDateTime", "orderCutoffDateTime",
        "melbeLioCutoffDateTime", "shopByDateTime", "failures", "variant")

    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        BookSlotMutation.BookSlot {
      // The date-time fields are kept as raw strings. No parsing or time-zone handling happens in
      // this adapter.
      var slotExpiryDateTime: String? = null
      var orderCutoffDateTime: String? = null
      var melbeLioCutoffDateTime: String? = null
      var shopByDateTime: String? = null
      var failures: List<BookSlotMutation.Failure>? = null
      var variant: String? = null

      while (true) {
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          0 -> slotExpiryDateTime = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          1 -> orderCutoffDateTime = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          2 -> melbeLioCutoffDateTime = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          3 -> shopByDateTime = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          // A null failures list stays distinct from an empty one, and entries inside the list may
          // also be null.
          4 -> failures = ValueAdapters.nullable(ValueAdapters.list(ValueAdapters.nullable(ValueAdapters.obj(Failure, false)))).fromJson(reader, customScalarAdapters)
          5 -> variant = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BookSlotMutation.BookSlot(
        slotExpiryDateTime = slotExpiryDateTime,
        orderCutoffDateTime = orderCutoffDateTime,
        melbeLioCutoffDateTime = melbeLioCutoffDateTime,
        shopByDateTime = shopByDateTime,
        failures = failures,
        variant = variant
      )
    }

    public override fun toJson(
      writer: JsonStreamWriter,
      customScalarAdapters: ScalarAdapters,
      `value`: BookSlotMutation.BookSlot
    ) {
      writer.writeName("slotExpiryDateTime")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.slotExpiryDateTime)
      writer.writeName("orderCutoffDateTime")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.orderCutoffDateTime)
      writer.writeName("melbeLioCutoffDateTime")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.melbeLioCutoffDateTime)
      writer.writeName("shopByDateTime")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.shopByDateTime)
      writer.writeName("failures")
      ValueAdapters.nullable(ValueAdapters.list(ValueAdapters.nullable(ValueAdapters.obj(Failure, false)))).toJson(writer, customScalarAdapters, value.failures)
      writer.writeName("variant")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.variant)
    }
  }

  public object Failure : ValueAdapter<BookSlotMutation.Failure> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "message")

    public override fun fromJson(reader: JsonStreamReader, customScalarAdapters: ScalarAdapters):
        BookSlotMutation.Failure {
      var type: BookSlotFailureType? = null
      var message: String? = null

      while (true) {
        when (reader.nextFieldIndex(RESPONSE_NAMES)) {
          // The type is decoded by the BookSlotFailureType adapter. Message is read independently,
          // so either field may be null on its own.
          0 -> type = ValueAdapters.nullable(BookSlotFailureType_ResponseAdapter).fromJson(reader, customScalarAdapters)
          1 -> message = ValueAdapters.nullableString.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BookSlotMutation.Failure(
        type = type,
        message = message
      )
    }

    /**
     * Writes both names even when their values are null.
     */
    public override fun toJson(writer: JsonStreamWriter, customScalarAdapters: ScalarAdapters, `value`: BookSlotMutation.Failure) {
      writer.writeName("type")
      ValueAdapters.nullable(BookSlotFailureType_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)
      writer.writeName("message")
      ValueAdapters.nullableString.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
