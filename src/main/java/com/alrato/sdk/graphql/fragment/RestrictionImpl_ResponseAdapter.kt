package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object RestrictionImpl_ResponseAdapter {

  object Restriction : b_2<com.alrato.sdk.graphql.fragment.Restriction> {
    val RESPONSE_NAMES: List<String> = listOf(
      "availableDates"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.Restriction {
      var availableDates: List<com.alrato.sdk.graphql.fragment.Restriction.AvailableDate?>? = null

      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          // availableDates stays null when the key never appears. toJson uses the same adapter
          // chain, so reading and writing agree.
          0 -> availableDates = d_2.b(d_2.a(d_2.b(d_2.c(AvailableDate, true)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.alrato.sdk.graphql.fragment.Restriction(
        availableDates = availableDates
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.Restriction) {
      writer.g("availableDates")
      d_2.b(d_2.a(d_2.b(d_2.c(AvailableDate, true)))).toJson(writer, customScalarAdapters, value.availableDates)
    }
  }

  object AvailableDate : b_2<com.alrato.sdk.graphql.fragment.Restriction.AvailableDate> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.Restriction.AvailableDate {
      var __typename: String? = null

      while (true) {
        // The loop stops on any result other than 0. Only __typename is read here; the nested
        // fragment re-reads the object below.
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the same object from the start
      reader.K()
      // The fragment's fields come from the same JSON object that __typename was read from, after
      // the rewind above.
      val availableDate = AvailableDateImpl_ResponseAdapter.AvailableDate.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the object had no __typename key.
      return com.alrato.sdk.graphql.fragment.Restriction.AvailableDate(
        __typename = __typename!!,
        availableDate = availableDate
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.Restriction.AvailableDate) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written before this call, so the fragment's fields land in the same
      // object as __typename.
      AvailableDateImpl_ResponseAdapter.AvailableDate.toJson(writer, customScalarAdapters, value.availableDate)
    }
  }
}
