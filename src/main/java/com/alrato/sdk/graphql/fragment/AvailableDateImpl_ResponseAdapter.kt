package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

public object AvailableDateImpl_ResponseAdapter {
  public object AvailableDate : b_2<com.alrato.sdk.graphql.fragment.AvailableDate> {
    /**
     * Index 0 is startDate and 1 is endDate in fromJson; keep this order in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf("startDate", "endDate")

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(
      reader: f_2,
      customScalarAdapters: s_2,
    ): com.alrato.sdk.graphql.fragment.AvailableDate {
      var startDate: String? = null
      var endDate: String? = null
      while (true) {
        // Any index other than 0 or 1 ends the loop; unread fields remain null.
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> startDate = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> endDate = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.AvailableDate(
        startDate = startDate,
        endDate = endDate,
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      `value`: com.alrato.sdk.graphql.fragment.AvailableDate,
    ) {
      // Both keys are always written, even when the value is null.
      writer.g("startDate")
      d_2.i.toJson(writer, customScalarAdapters, value.startDate)
      writer.g("endDate")
      d_2.i.toJson(writer, customScalarAdapters, value.endDate)
    }
  }
}
