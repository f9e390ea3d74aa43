/*
 * Converts the JSON response of the BookSlot mutation to and from its Kotlin models. Data reads
 * the single bookSlot root field and passes it to BookSlot, which reads four DateTime-named fields
 * and variant as plain strings plus a list of Failure entries. Failure decodes its type through
 * the BookSlotFailureType enum adapter. Nested objects are wrapped in obj() to open and close
 * their braces, each field defaults to null when its key is missing, and toJson writes every
 * field, null or not, in RESPONSE_NAMES order.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.alrato.sdk.graphql.BookSlotMutation
import com.alrato.sdk.graphql.type.BookSlotFailureType
import com.alrato.sdk.graphql.type.adapter.BookSlotFailureType_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BookSlotMutation_ResponseAdapter {
  public object Data : Adapter<BookSlotMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("bookSlot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookSlotMutation.Data {
      var bookSlot: BookSlotMutation.BookSlot? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // bookSlot may be null in the response, and the nullable() wrapper turns that into a
          // null bookSlot in Data rather than an error.
          0 -> bookSlot = BookSlot.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BookSlotMutation.Data(
        bookSlot = bookSlot
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookSlotMutation.Data
    ) {
      writer.name("bookSlot")
      BookSlot.obj().nullable().toJson(writer, customScalarAdapters, value.bookSlot)
    }
  }

  public object BookSlot : Adapter<BookSlotMutation.BookSlot> {
    /**
     * Six keys matched by position to branches 0 to 5; only index 4, failures, is not a plain
     * string.
     */
    public val RESPONSE_NAMES: List<String> = listOf("slotExpiryDateTime", "orderCutoffDateTime",
        "melbeLioCutoffDateTime", "shopByDateTime", "failures", "variant")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookSlotMutation.BookSlot {
      var slotExpiryDateTime: String? = null
      var orderCutoffDateTime: String? = null
      var melbeLioCutoffDateTime: String? = null
      var shopByDateTime: String? = null
      var failures: List<BookSlotMutation.Failure?>? = null
      var variant: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // These fields are kept as raw strings; customScalarAdapters is passed through, but no
          // custom scalar adapter is applied to them here.
          0 -> slotExpiryDateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> orderCutoffDateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> melbeLioCutoffDateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> shopByDateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // failures is a nullable array of nullable objects: [] gives an empty list, [null] gives
          // a one-element list holding null, and null gives null.
          4 -> failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> variant = NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookSlotMutation.BookSlot
    ) {
      writer.name("slotExpiryDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slotExpiryDateTime)
      writer.name("orderCutoffDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderCutoffDateTime)
      writer.name("melbeLioCutoffDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.melbeLioCutoffDateTime)
      writer.name("shopByDateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopByDateTime)
      writer.name("failures")
      // Writes the list with the same wrapper chain used to read it, so a list read in fromJson is
      // written back in the same shape.
      Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
      writer.name("variant")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.variant)
    }
  }

  public object Failure : Adapter<BookSlotMutation.Failure> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookSlotMutation.Failure {
      var type: BookSlotFailureType? = null
      var message: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // type is an enum value rather than an object, so its adapter is used without obj(), and
          // nullable() lets a JSON null type through.
          0 -> type = BookSlotFailureType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BookSlotMutation.Failure(
        type = type,
        message = message
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BookSlotMutation.Failure) {
      // Writes type and then message, both even when null, matching the key order of
      // RESPONSE_NAMES.
      writer.name("type")
      BookSlotFailureType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
