package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.SlotDatesQuery
import com.alrato.sdk.graphql.type.SlotDatesFailureType
import com.alrato.sdk.graphql.type.adapter.SlotDatesFailureType_ResponseAdapter
import g5.b_2
import g5.d_2
import g5.s_2
import java.io.IOException
import k5.f_2
import k5.g_2

public object SlotDatesQuery_ResponseAdapter {
  public object Data : b_2<SlotDatesQuery.Data> {
    /**
     * The branch numbers in fromJson follow this list's order, so the two must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "slotDates"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        SlotDatesQuery.Data {
      // Stays null when the response has no slotDates key.
      var slotDates: SlotDatesQuery.SlotDates? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> slotDates = d_2.b(d_2.d(SlotDates, false, 1, null)).fromJson(reader,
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
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: SlotDatesQuery.Data
    ) {
      writer.g("slotDates")
      d_2.b(d_2.d(SlotDates, false, 1, null)).toJson(writer, customScalarAdapters,
          value.slotDates)
    }
  }

  public object SlotDates : b_2<SlotDatesQuery.SlotDates> {
    /**
     * Index 0 maps to content and 1 to failures, so inserting a name here shifts both branches
     * below.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "content",
      "failures"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        SlotDatesQuery.SlotDates {
      // An absent key leaves null here, not an empty list, so callers must tell "missing" apart
      // from "no entries".
      var content: List<SlotDatesQuery.Content?>? = null
      var failures: List<SlotDatesQuery.Failure?>? = null
      // The loop ends on the first result outside 0..1, so either key may be missing or arrive in
      // any order.
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> content = d_2.b(d_2.a(d_2.b(d_2.d(Content, false, 1, null)))).fromJson(reader, customScalarAdapters)
          1 -> failures = d_2.b(d_2.a(d_2.b(d_2.d(Failure, false, 1, null)))).fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: SlotDatesQuery.SlotDates
    ) {
      // Both keys are always written, in RESPONSE_NAMES order, even if fromJson found neither.
      writer.g("content")
      d_2.b(d_2.a(d_2.b(d_2.d(Content, false, 1, null)))).toJson(writer, customScalarAdapters, value.content)
      writer.g("failures")
      d_2.b(d_2.a(d_2.b(d_2.d(Failure, false, 1, null)))).toJson(writer, customScalarAdapters, value.failures)
    }
  }

  public object Content : b_2<SlotDatesQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "dayOfWeek"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        SlotDatesQuery.Content {
      // Both fields are nullable, and a missing key yields null rather than a default string.
      var id: String? = null
      var dayOfWeek: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> dayOfWeek = d_2.i.fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: SlotDatesQuery.Content
    ) {
      writer.g("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)
      writer.g("dayOfWeek")
      d_2.i.toJson(writer, customScalarAdapters, value.dayOfWeek)
    }
  }

  public object Failure : b_2<SlotDatesQuery.Failure> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "message",
      "type"
    )

    @Throws(IOException::class)
    public override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        SlotDatesQuery.Failure {
      var message: String? = null
      // type stays null when the key is absent, so callers cannot assume every failure has a type.
      var type: SlotDatesFailureType? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> message = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> type = d_2.b(SlotDatesFailureType_ResponseAdapter).fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: SlotDatesQuery.Failure
    ) {
      // message and type are always written, so output carries both keys even when the values are
      // null.
      writer.g("message")
      d_2.i.toJson(writer, customScalarAdapters, value.message)
      writer.g("type")
      d_2.b(SlotDatesFailureType_ResponseAdapter).toJson(writer, customScalarAdapters, value.type)
    }
  }
}
