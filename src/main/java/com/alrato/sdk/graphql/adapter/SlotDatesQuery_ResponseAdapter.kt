/*
 * Converts the slot-dates GraphQL response between JSON and SlotDatesQuery model objects. Data
 * reads the optional slotDates object through SlotDates, which reads two nullable lists and passes
 * each element to Content or Failure. Failure hands its type field to the SlotDatesFailureType
 * adapter. Each fromJson loops over the keys it knows, and each toJson writes the same keys in a
 * fixed order, leaving the start and end of each object to the obj wrappers.
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.SlotDatesQuery
import com.alrato.sdk.graphql.type.SlotDatesFailureType
import com.alrato.sdk.graphql.type.adapter.SlotDatesFailureType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SlotDatesQuery_ResponseAdapter {
  public object Data : Adapter<SlotDatesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "slotDates"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SlotDatesQuery.Data {
      var slotDates: SlotDatesQuery.SlotDates? = null
      // The loop ends once selectName returns an index outside RESPONSE_NAMES; a key seen twice
      // keeps its last value, and a missing key leaves slotDates null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is unbuffered here because no adapter below it rewinds the reader.
          0 -> slotDates = SlotDates.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SlotDatesQuery.Data(
        slotDates = slotDates
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SlotDatesQuery.Data
    ) {
      writer.name("slotDates")
      SlotDates.obj().nullable().toJson(writer, customScalarAdapters,
          value.slotDates)
    }
  }

  public object SlotDates : Adapter<SlotDatesQuery.SlotDates> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "content",
      "failures"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SlotDatesQuery.SlotDates {
      // Both lists start null and stay null if their key is absent, so a response that carries
      // only failures yields content = null.
      var content: List<SlotDatesQuery.Content?>? = null
      var failures: List<SlotDatesQuery.Failure?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read from the inside out: nullable elements sit inside a nullable list,
          // so "content": null gives null, and [null, {"id": "a"}] gives a two-element list whose
          // first entry is null.
          0 -> content = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SlotDatesQuery.SlotDates(
        content = content,
        failures = failures
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SlotDatesQuery.SlotDates
    ) {
      writer.name("content")
      // Keys are written in RESPONSE_NAMES order, and null lists are written as JSON null rather
      // than skipped.
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("failures")
      Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
    }
  }

  public object Content : Adapter<SlotDatesQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "dayOfWeek"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SlotDatesQuery.Content {
      var id: String? = null
      var dayOfWeek: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both fields are optional strings, so a JSON null and a missing key both become null in
          // Content.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> dayOfWeek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SlotDatesQuery.Content(
        id = id,
        dayOfWeek = dayOfWeek
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SlotDatesQuery.Content
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("dayOfWeek")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
    }
  }

  public object Failure : Adapter<SlotDatesQuery.Failure> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "message",
      "type"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SlotDatesQuery.Failure {
      var message: String? = null
      var type: SlotDatesFailureType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum conversion is handed to SlotDatesFailureType_ResponseAdapter, and nullable()
          // lets a JSON null type through as null instead of passing it to that adapter.
          1 -> type = SlotDatesFailureType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SlotDatesQuery.Failure(
        message = message,
        type = type
      )
    }

    @Throws(IOException::class)
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SlotDatesQuery.Failure
    ) {
      // Failure writes message and then type, and it emits both keys even when their values are
      // null.
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("type")
      SlotDatesFailureType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
