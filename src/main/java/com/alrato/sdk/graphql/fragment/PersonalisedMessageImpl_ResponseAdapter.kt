package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.CustomScalarAdapters as s_2
import com.apollographql.apollo3.api.json.JsonReader as f_2
import com.apollographql.apollo3.api.json.JsonWriter as g_2
import com.apollographql.apollo3.api.StringAdapter

object PersonalisedMessageImpl_ResponseAdapter {
  object PersonalisedMessage : b_2<com.alrato.sdk.graphql.fragment.PersonalisedMessage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "message",
    )

    /**
     * "message" is the only recognised name. Parsing stops at the first index with no branch, and
     * a missing message throws NullPointerException through `!!`.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.PersonalisedMessage {
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.PersonalisedMessage(
        message = _message!!,
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.PersonalisedMessage,
    ) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
