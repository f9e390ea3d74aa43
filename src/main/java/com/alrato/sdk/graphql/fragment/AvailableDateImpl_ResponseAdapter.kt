package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.CustomScalarAdapters as s_2
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2
import com.apollographql.apollo3.api.NullableStringAdapter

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
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      writer.name("startDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    }
  }
}
